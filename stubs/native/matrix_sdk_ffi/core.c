/*
 * Stand-in for the native library matrix_sdk_ffi: the uniffi scaffolding's buffers, futures and
 * callback vtable registry.
 */
#include <stdlib.h>
#include <string.h>
#include "ffi.h"

RustBuffer stub_buffer(uint64_t size) {
    RustBuffer buf = { size, size, size ? calloc(1, size) : NULL };
    return buf;
}

void stub_buffer_free(RustBuffer buf) {
    free(buf.data);
}

RustBuffer ffi_matrix_sdk_ffi_rustbuffer_alloc(uint64_t size, RustCallStatus *status) {
    (void)status;
    return stub_buffer(size);
}

void ffi_matrix_sdk_ffi_rustbuffer_free(RustBuffer buf, RustCallStatus *status) {
    (void)status;
    stub_buffer_free(buf);
}

static void put(RustBuffer *buf, const void *bytes, uint64_t n) {
    if (buf->len + n > buf->capacity) {
        buf->capacity = (buf->len + n) * 2;
        buf->data = realloc(buf->data, buf->capacity);
    }
    memcpy(buf->data + buf->len, bytes, n);
    buf->len += n;
}

void stub_put_i8(RustBuffer *buf, int8_t v) {
    put(buf, &v, 1);
}

void stub_put_i32(RustBuffer *buf, int32_t v) {
    uint8_t b[4] = { (uint8_t)(v >> 24), (uint8_t)(v >> 16), (uint8_t)(v >> 8), (uint8_t)v };
    put(buf, b, 4);
}

void stub_put_str(RustBuffer *buf, const char *s) {
    stub_put_i32(buf, (int32_t)strlen(s));
    put(buf, s, strlen(s));
}

void stub_put_opt_str(RustBuffer *buf, const char *s) {
    stub_put_i8(buf, s != NULL);
    if (s != NULL) stub_put_str(buf, s);
}

int32_t stub_get_i32(Reader *r) {
    const uint8_t *b = r->data + r->pos;
    r->pos += 4;
    return (int32_t)((uint32_t)b[0] << 24 | (uint32_t)b[1] << 16 | (uint32_t)b[2] << 8 | b[3]);
}

char *stub_get_str(Reader *r) {
    int32_t n = stub_get_i32(r);
    char *s = malloc((size_t)n + 1);
    memcpy(s, r->data + r->pos, (size_t)n);
    s[n] = 0;
    r->pos += (uint64_t)n;
    return s;
}

char *stub_get_opt_str(Reader *r) {
    return r->data[r->pos++] ? stub_get_str(r) : NULL;
}

RustBuffer stub_client_error(const char *message) {
    RustBuffer buf = stub_buffer(0);
    stub_put_i32(&buf, 1);
    stub_put_str(&buf, message);
    return buf;
}

/* Futures. */

typedef struct {
    uint64_t value;
    int8_t code;
    RustBuffer error;
} Future;

static uint64_t future_new(uint64_t value, int8_t code, RustBuffer error) {
    Future *f = malloc(sizeof *f);
    f->value = value;
    f->code = code;
    f->error = error;
    return (uint64_t)(uintptr_t)f;
}

uint64_t stub_future_ready(uint64_t value) {
    RustBuffer none = { 0, 0, NULL };
    return future_new(value, 0, none);
}

uint64_t stub_future_failed(RustBuffer error) {
    return future_new(0, 1, error);
}

static uint64_t complete(uint64_t handle, RustCallStatus *status) {
    Future *f = (Future *)(uintptr_t)handle;
    if (f->code != 0) {
        status->code = f->code;
        status->error_buf = f->error;
        f->error.data = NULL;
    }
    return f->value;
}

static void poll(uint64_t handle, ContinuationCallback callback, uint64_t data) {
    (void)handle;
    callback(data, 0);
}

static void future_free(uint64_t handle) {
    Future *f = (Future *)(uintptr_t)handle;
    stub_buffer_free(f->error);
    free(f);
}

#define FUTURE_FNS(suffix, type) \
    void ffi_matrix_sdk_ffi_rust_future_poll_##suffix(uint64_t h, ContinuationCallback cb, uint64_t d) { poll(h, cb, d); } \
    type ffi_matrix_sdk_ffi_rust_future_complete_##suffix(uint64_t h, RustCallStatus *s) { return (type)complete(h, s); } \
    void ffi_matrix_sdk_ffi_rust_future_free_##suffix(uint64_t h) { future_free(h); }

FUTURE_FNS(i8, int8_t)
FUTURE_FNS(u32, uint32_t)
FUTURE_FNS(u64, uint64_t)

void ffi_matrix_sdk_ffi_rust_future_poll_void(uint64_t h, ContinuationCallback cb, uint64_t d) { poll(h, cb, d); }
void ffi_matrix_sdk_ffi_rust_future_complete_void(uint64_t h, RustCallStatus *s) { complete(h, s); }
void ffi_matrix_sdk_ffi_rust_future_free_void(uint64_t h) { future_free(h); }

/* Callback vtables, kept by interface name as the foreign side registers them. */

#define MAX_VTABLES 64
static struct { const char *name; const VTable *vtable; } vtables[MAX_VTABLES];
static int vtable_count;

static void keep_vtable(const char *name, const VTable *vtable) {
    for (int i = 0; i < vtable_count; i++) {
        if (strcmp(vtables[i].name, name) == 0) {
            vtables[i].vtable = vtable;
            return;
        }
    }
    vtables[vtable_count].name = name;
    vtables[vtable_count++].vtable = vtable;
}

const VTable *stub_vtable(const char *name) {
    for (int i = 0; i < vtable_count; i++) {
        if (strcmp(vtables[i].name, name) == 0) return vtables[i].vtable;
    }
    return NULL;
}

#define INIT_VTABLE(name) \
    void uniffi_matrix_sdk_ffi_fn_init_callback_vtable_##name(const VTable *vtable) { keep_vtable(#name, vtable); }

INIT_VTABLE(accountdatalistener)
INIT_VTABLE(backupstatelistener)
INIT_VTABLE(backupsteadystatelistener)
INIT_VTABLE(calldeclinelistener)
INIT_VTABLE(clientdelegate)
INIT_VTABLE(clientsessiondelegate)
INIT_VTABLE(enablerecoveryprogresslistener)
INIT_VTABLE(generatedqrloginprogresslistener)
INIT_VTABLE(grantgeneratedqrloginprogresslistener)
INIT_VTABLE(mediapreviewconfiglistener)
INIT_VTABLE(notificationsettingsdelegate)
INIT_VTABLE(paginationstatuslistener)
INIT_VTABLE(progresswatcher)
INIT_VTABLE(qrloginprogresslistener)
INIT_VTABLE(recoverystatelistener)
INIT_VTABLE(roomaccountdatalistener)
INIT_VTABLE(roomdirectorysearchentrieslistener)
INIT_VTABLE(roominfolistener)
INIT_VTABLE(roomlistentrieslistener)
INIT_VTABLE(roomlistloadingstatelistener)
INIT_VTABLE(roomlistservicestatelistener)
INIT_VTABLE(roomlistservicesyncindicatorlistener)
INIT_VTABLE(sendqueuelistener)
INIT_VTABLE(sendqueueroomerrorlistener)
INIT_VTABLE(sendqueueroomupdatelistener)
INIT_VTABLE(sessionverificationcontrollerdelegate)
INIT_VTABLE(spaceroomlistentrieslistener)
INIT_VTABLE(spaceroomlistpaginationstatelistener)
INIT_VTABLE(spaceroomlistspacelistener)
INIT_VTABLE(spaceservicejoinedspaceslistener)
INIT_VTABLE(syncnotificationlistener)
INIT_VTABLE(syncservicestateobserver)
INIT_VTABLE(timelinelistener)
INIT_VTABLE(typingnotificationslistener)
INIT_VTABLE(unabletodecryptdelegate)

/* A timeline event type filter is made by constructors that this stand-in does not have: its handle
 * carries no state here, so clone gives it back and free has nothing to drop. */
uint64_t uniffi_matrix_sdk_ffi_fn_clone_timelineeventtypefilter(uint64_t handle, RustCallStatus *status) {
    (void)status;
    return handle;
}

void uniffi_matrix_sdk_ffi_fn_free_timelineeventtypefilter(uint64_t handle, RustCallStatus *status) {
    (void)handle;
    (void)status;
}
