/*
 * Stand-in for the game's native library (its Qt C++ code cannot be had here): the JNI functions
 * of JalreLixUtils' native methods that the Java calls, each printing one line to stderr.
 */
#include <jni.h>
#include <stdio.h>

static void event(const char *name)
{
    fprintf(stderr, "game: %s\n", name);
    fflush(stderr);
}

JNIEXPORT void JNICALL Java_com_jalrelix_utils_JalreLixUtils_qt_1adDismissed(JNIEnv *env, jclass cls)
{
    event("ad dismissed");
}

JNIEXPORT void JNICALL Java_com_jalrelix_utils_JalreLixUtils_qt_1adClosed(JNIEnv *env, jclass cls)
{
    event("ad closed");
}

JNIEXPORT void JNICALL Java_com_jalrelix_utils_JalreLixUtils_qt_1adClicked(JNIEnv *env, jclass cls)
{
    event("ad clicked");
}

JNIEXPORT void JNICALL Java_com_jalrelix_utils_JalreLixUtils_qt_1adVisible(JNIEnv *env, jclass cls)
{
    event("ad visible");
}

JNIEXPORT void JNICALL Java_com_jalrelix_utils_JalreLixUtils_qt_1adLoadFailed(JNIEnv *env, jclass cls)
{
    event("ad load failed");
}

JNIEXPORT void JNICALL Java_com_jalrelix_utils_JalreLixUtils_qt_1debug_1msg(JNIEnv *env, jclass cls, jstring msg)
{
    const char *text = (*env)->GetStringUTFChars(env, msg, NULL);
    fprintf(stderr, "game: debug message: %s\n", text);
    fflush(stderr);
    (*env)->ReleaseStringUTFChars(env, msg, text);
}
