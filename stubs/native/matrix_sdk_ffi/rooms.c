/*
 * Stand-in for the native library matrix_sdk_ffi: the room directory search, the leave-space handle
 * and the task handle of its results, working on the homeserver data in STUB_DATA_FILE (the public
 * room directory and the user's space; its format is described at its top).
 *
 * A handle carries its state from its first use to its last free: clone adds a reference and gives
 * the same handle back, a method call consumes the handle it is given, free drops one reference.
 */
#define _GNU_SOURCE
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "ffi.h"

typedef struct {
    char *id, *name, *topic, *alias;
    int last_admin;
} Room;

enum { SEARCH, SPACE, TASK };

typedef struct State {
    struct State *next;
    int kind;
    uint64_t handle;
    long refs;
    uint64_t serial;
    /* SEARCH: the matching rooms, how many are loaded, in pages of batch. SPACE: the space's rooms. */
    Room *rooms;
    int count, loaded, searched;
    uint32_t batch, pages;
    /* TASK: the search whose updates go to the listener. */
    uint64_t search_serial;
    uint64_t listener;
    int has_listener;
} State;

static State *states;
static uint64_t next_serial = 1;
static pthread_mutex_t lock = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;

static char *field(char **line) {
    char *f = strsep(line, "|");
    return f != NULL && *f ? strdup(f) : NULL;
}

static void free_room(Room *room) {
    free(room->id);
    free(room->name);
    free(room->topic);
    free(room->alias);
}

static void free_rooms(Room *rooms, int count) {
    for (int i = 0; i < count; i++) free_room(&rooms[i]);
    free(rooms);
}

/* The data file's records of this kind ("room" or "space"). */
static Room *load(const char *kind, int *count) {
    Room *rooms = NULL;
    *count = 0;
    FILE *f = fopen(STUB_DATA_FILE, "r");
    if (f == NULL) {
        perror(STUB_DATA_FILE);
        return NULL;
    }
    char buf[1024];
    while (fgets(buf, sizeof buf, f) != NULL) {
        buf[strcspn(buf, "\r\n")] = 0;
        char *line = buf;
        char *tag = strsep(&line, "|");
        if (line == NULL || strcmp(tag, kind) != 0) continue;
        Room r = { 0 };
        r.id = field(&line);
        r.name = field(&line);
        if (strcmp(kind, "room") == 0) {
            r.topic = field(&line);
            r.alias = field(&line);
        } else {
            char *admin = field(&line);
            r.last_admin = admin != NULL && strcmp(admin, "1") == 0;
            free(admin);
        }
        rooms = realloc(rooms, sizeof(Room) * (size_t)(*count + 1));
        rooms[(*count)++] = r;
    }
    fclose(f);
    return rooms;
}

static State *find(int kind, uint64_t handle) {
    for (State *s = states; s != NULL; s = s->next) {
        if (s->kind == kind && s->handle == handle) return s;
    }
    return NULL;
}

static State *state(int kind, uint64_t handle) {
    State *s = find(kind, handle);
    if (s == NULL) {
        s = calloc(1, sizeof *s);
        s->kind = kind;
        s->handle = handle;
        s->refs = 1;
        s->serial = next_serial++;
        if (kind == SPACE) s->rooms = load("space", &s->count);
        s->next = states;
        states = s;
    }
    return s;
}

static void release(State *s) {
    if (--s->refs > 0) return;
    for (State **p = &states; *p != NULL; p = &(*p)->next) {
        if (*p == s) {
            *p = s->next;
            break;
        }
    }
    if (s->has_listener) {
        const VTable *vtable = stub_vtable("roomdirectorysearchentrieslistener");
        if (vtable != NULL) vtable->free(s->listener);
    }
    free_rooms(s->rooms, s->count);
    free(s);
}

static uint64_t clone_handle(int kind, uint64_t handle) {
    pthread_mutex_lock(&lock);
    state(kind, handle)->refs++;
    pthread_mutex_unlock(&lock);
    return handle;
}

static void free_handle(int kind, uint64_t handle) {
    pthread_mutex_lock(&lock);
    release(state(kind, handle));
    pthread_mutex_unlock(&lock);
}

/* Room directory search. */

/* A sequence of one RoomDirectorySearchEntryUpdate: Append (1) or Reset (2) of rooms[from, to). */
static void send_update(const State *task, int tag, const Room *rooms, int from, int to) {
    const VTable *vtable = stub_vtable("roomdirectorysearchentrieslistener");
    if (vtable == NULL) return;
    RustBuffer buf = stub_buffer(0);
    stub_put_i32(&buf, 1);
    stub_put_i32(&buf, tag);
    stub_put_i32(&buf, to - from);
    for (int i = from; i < to; i++) {
        stub_put_str(&buf, rooms[i].id);
        stub_put_opt_str(&buf, rooms[i].name);
        stub_put_opt_str(&buf, rooms[i].topic);
        stub_put_opt_str(&buf, rooms[i].alias);
    }
    /* onUpdate returns nothing, but the foreign side takes a non-null place for the return value. */
    uint8_t out_return = 0;
    RustCallStatus status = { 0 };
    ((void (*)(uint64_t, RustBuffer, void *, RustCallStatus *))vtable->methods[0])(task->listener, buf, &out_return, &status);
    if (status.code != 0) {
        fprintf(stderr, "matrix_sdk_ffi stand-in: listener %llu failed (status %d)\n",
                (unsigned long long)task->listener, status.code);
        stub_buffer_free(status.error_buf);
    }
}

/* Sends the update to every task of this search that is still running when its turn comes. */
static void broadcast(const State *search, int tag, int from, int to) {
    int n = 0;
    for (State *s = states; s != NULL; s = s->next) n += s->kind == TASK;
    uint64_t *tasks = malloc(sizeof(uint64_t) * (size_t)(n + 1));
    n = 0;
    for (State *s = states; s != NULL; s = s->next) {
        if (s->kind == TASK && s->has_listener && s->search_serial == search->serial) tasks[n++] = s->handle;
    }
    for (int i = 0; i < n; i++) {
        State *task = find(TASK, tasks[i]);
        if (task != NULL && task->search_serial == search->serial) send_update(task, tag, search->rooms, from, to);
    }
    free(tasks);
}

static int contains(const char *text, const char *filter) {
    return text != NULL && strcasestr(text, filter) != NULL;
}

static void load_page(State *s) {
    uint64_t end = (uint64_t)s->loaded + s->batch;
    s->loaded = end < (uint64_t)s->count ? (int)end : s->count;
    s->pages++;
}

uint64_t uniffi_matrix_sdk_ffi_fn_clone_roomdirectorysearch(uint64_t handle, RustCallStatus *status) {
    (void)status;
    return clone_handle(SEARCH, handle);
}

void uniffi_matrix_sdk_ffi_fn_free_roomdirectorysearch(uint64_t handle, RustCallStatus *status) {
    (void)status;
    free_handle(SEARCH, handle);
}

uint64_t uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_search(uint64_t handle, RustBuffer filter_buf,
                                                                    uint32_t batch_size, RustBuffer via_buf) {
    Reader r1 = { filter_buf.data, filter_buf.len, 0 }, r2 = { via_buf.data, via_buf.len, 0 };
    char *filter = stub_get_opt_str(&r1), *via = stub_get_opt_str(&r2);
    stub_buffer_free(filter_buf);
    stub_buffer_free(via_buf);

    pthread_mutex_lock(&lock);
    State *s = state(SEARCH, handle);
    int count;
    Room *directory = load("room", &count);
    free_rooms(s->rooms, s->count);
    s->rooms = malloc(sizeof(Room) * (size_t)(count + 1));
    s->count = 0;
    for (int i = 0; i < count; i++) {
        Room *room = &directory[i];
        const char *server = strchr(room->id, ':');
        int match = filter == NULL || contains(room->name, filter) || contains(room->alias, filter) ||
                    contains(room->topic, filter);
        if (match && (via == NULL || (server != NULL && strcmp(server + 1, via) == 0))) {
            s->rooms[s->count++] = *room;
        } else {
            free_room(room);
        }
    }
    free(directory);
    s->searched = 1;
    s->batch = batch_size;
    s->pages = 0;
    s->loaded = 0;
    load_page(s);
    broadcast(s, 2, 0, s->loaded);
    release(s);
    pthread_mutex_unlock(&lock);
    free(filter);
    free(via);
    return stub_future_ready(0);
}

uint64_t uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_next_page(uint64_t handle) {
    uint64_t future;
    pthread_mutex_lock(&lock);
    State *s = state(SEARCH, handle);
    if (!s->searched) {
        future = stub_future_failed(stub_client_error("nextPage() called before search()"));
    } else {
        if (s->loaded < s->count) {
            int from = s->loaded;
            load_page(s);
            broadcast(s, 1, from, s->loaded);
        }
        future = stub_future_ready(0);
    }
    release(s);
    pthread_mutex_unlock(&lock);
    return future;
}

uint64_t uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_loaded_pages(uint64_t handle) {
    pthread_mutex_lock(&lock);
    State *s = state(SEARCH, handle);
    uint64_t pages = s->pages;
    release(s);
    pthread_mutex_unlock(&lock);
    return stub_future_ready(pages);
}

uint64_t uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_is_at_last_page(uint64_t handle) {
    pthread_mutex_lock(&lock);
    State *s = state(SEARCH, handle);
    uint64_t last = s->searched && s->loaded == s->count;
    release(s);
    pthread_mutex_unlock(&lock);
    return stub_future_ready(last);
}

uint64_t uniffi_matrix_sdk_ffi_fn_method_roomdirectorysearch_results(uint64_t handle, uint64_t listener) {
    pthread_mutex_lock(&lock);
    State *s = state(SEARCH, handle);
    uint64_t task_handle = 1;
    while (find(TASK, task_handle) != NULL) task_handle++;
    State *task = state(TASK, task_handle);
    task->search_serial = s->serial;
    task->listener = listener;
    task->has_listener = 1;
    send_update(task, 2, s->rooms, 0, s->loaded);
    release(s);
    pthread_mutex_unlock(&lock);
    return stub_future_ready(task_handle);
}

/* Task handle of the results: freeing its last reference stops the updates and frees the listener. */

uint64_t uniffi_matrix_sdk_ffi_fn_clone_taskhandle(uint64_t handle, RustCallStatus *status) {
    (void)status;
    return clone_handle(TASK, handle);
}

void uniffi_matrix_sdk_ffi_fn_free_taskhandle(uint64_t handle, RustCallStatus *status) {
    (void)status;
    free_handle(TASK, handle);
}

/* Leave-space handle: the space's rooms, less those the user left. */

uint64_t uniffi_matrix_sdk_ffi_fn_clone_leavespacehandle(uint64_t handle, RustCallStatus *status) {
    (void)status;
    return clone_handle(SPACE, handle);
}

void uniffi_matrix_sdk_ffi_fn_free_leavespacehandle(uint64_t handle, RustCallStatus *status) {
    (void)status;
    free_handle(SPACE, handle);
}

RustBuffer uniffi_matrix_sdk_ffi_fn_method_leavespacehandle_rooms(uint64_t handle, RustCallStatus *status) {
    (void)status;
    pthread_mutex_lock(&lock);
    State *s = state(SPACE, handle);
    RustBuffer buf = stub_buffer(0);
    stub_put_i32(&buf, s->count);
    for (int i = 0; i < s->count; i++) {
        stub_put_str(&buf, s->rooms[i].id);
        stub_put_opt_str(&buf, s->rooms[i].name);
        stub_put_i8(&buf, (int8_t)s->rooms[i].last_admin);
    }
    release(s);
    pthread_mutex_unlock(&lock);
    return buf;
}

static int index_of(const State *s, const char *room_id) {
    for (int i = 0; i < s->count; i++) {
        if (strcmp(s->rooms[i].id, room_id) == 0) return i;
    }
    return -1;
}

uint64_t uniffi_matrix_sdk_ffi_fn_method_leavespacehandle_leave(uint64_t handle, RustBuffer room_ids) {
    Reader r = { room_ids.data, room_ids.len, 0 };
    int n = stub_get_i32(&r);
    char **ids = malloc(sizeof(char *) * (size_t)(n + 1));
    for (int i = 0; i < n; i++) ids[i] = stub_get_str(&r);
    stub_buffer_free(room_ids);

    pthread_mutex_lock(&lock);
    State *s = state(SPACE, handle);
    uint64_t future = 0;
    for (int i = 0; i < n && future == 0; i++) {
        if (index_of(s, ids[i]) < 0) {
            char message[512];
            snprintf(message, sizeof message, "%s is not a room of this space", ids[i]);
            future = stub_future_failed(stub_client_error(message));
        }
    }
    if (future == 0) {
        for (int i = 0; i < n; i++) {
            int k = index_of(s, ids[i]);
            if (k < 0) continue;
            free_room(&s->rooms[k]);
            memmove(&s->rooms[k], &s->rooms[k + 1], sizeof(Room) * (size_t)(--s->count - k));
        }
        future = stub_future_ready(0);
    }
    release(s);
    pthread_mutex_unlock(&lock);
    for (int i = 0; i < n; i++) free(ids[i]);
    free(ids);
    return future;
}
