/*
 * Stand-in for the native library matrix_sdk_ffi (the Rust Matrix SDK's uniffi scaffolding and,
 * behind it, a homeserver): the types and helpers shared by its C files.
 */
#ifndef MATRIX_SDK_FFI_STUB_H
#define MATRIX_SDK_FFI_STUB_H

#include <stdint.h>

typedef struct {
    uint64_t capacity;
    uint64_t len;
    uint8_t *data;
} RustBuffer;

typedef struct {
    int8_t code;
    RustBuffer error_buf;
} RustCallStatus;

typedef void (*ContinuationCallback)(uint64_t data, int8_t poll_result);

/* A callback interface's vtable: free, clone, then its methods. */
typedef struct {
    void (*free)(uint64_t handle);
    uint64_t (*clone)(uint64_t handle);
    void *methods[];
} VTable;

/* The vtable that the foreign side registered under this interface name, or NULL. */
const VTable *stub_vtable(const char *name);

/* Buffers: a growing writer in the wire format (big-endian), and a reader. */
RustBuffer stub_buffer(uint64_t size);
void stub_buffer_free(RustBuffer buf);
void stub_put_i8(RustBuffer *buf, int8_t v);
void stub_put_i32(RustBuffer *buf, int32_t v);
void stub_put_str(RustBuffer *buf, const char *s);
void stub_put_opt_str(RustBuffer *buf, const char *s);

typedef struct {
    const uint8_t *data;
    uint64_t len;
    uint64_t pos;
} Reader;

int32_t stub_get_i32(Reader *r);
/* A string of the wire format, copied into a new NUL-terminated string (free() it). */
char *stub_get_str(Reader *r);
/* An optional string, or NULL. */
char *stub_get_opt_str(Reader *r);

/* Futures are ready at once: with a value, or failed with status 1 and a lowered error. */
uint64_t stub_future_ready(uint64_t value);
uint64_t stub_future_failed(RustBuffer error);
/* A lowered ClientException.Generic with this message. */
RustBuffer stub_client_error(const char *message);

#endif
