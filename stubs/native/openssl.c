/*
 * Stand-in for the app's native library "openssl" (libopenssl.so), which is not in the tree.
 * It holds none of the product's hidden values:
 *  - NativeConfig.getConfig() returns the slots given by the setting trafficapp.config (system
 *    property, else environment variable TRAFFICAPP_CONFIG), comma-separated in order: slot 0 the
 *    key, slot 1 the salt, the rest values encrypted as NativeConfig.getConfigValue decrypts them.
 *    Missing slots are empty; unset, all are, and NativeConfig.getConfigValue returns null by its
 *    own check;
 *  - ApiHelper.getKeys() returns the keys given by the setting trafficapp.keys (system property,
 *    else environment variable TRAFFICAPP_KEYS), parsed as comma-separated id=secret:salt pairs
 *    into a map of id -> "secret:salt"; the map is empty when the setting is unset.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define CONFIG_SLOTS 16

/* Reads a setting: the system property first, then the environment. Returns a malloc'd copy. */
static char *read_setting(JNIEnv *env, const char *property, const char *variable) {
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, property);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, getProperty, name);
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        char *copy = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
        return copy;
    }
    const char *fromEnv = getenv(variable);
    return fromEnv != NULL ? strdup(fromEnv) : NULL;
}

JNIEXPORT jobjectArray JNICALL
Java_com_brirolix_trafficapp_utils_NativeConfig_getConfig(JNIEnv *env, jclass cls) {
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jstring empty = (*env)->NewStringUTF(env, "");
    jobjectArray slots = (*env)->NewObjectArray(env, CONFIG_SLOTS, stringClass, empty);

    char *setting = read_setting(env, "trafficapp.config", "TRAFFICAPP_CONFIG");
    if (setting == NULL) {
        return slots;
    }
    char *rest = setting;
    for (int i = 0; i < CONFIG_SLOTS && rest != NULL; i++) {
        char *slot = strsep(&rest, ",");
        jstring value = (*env)->NewStringUTF(env, slot);
        (*env)->SetObjectArrayElement(env, slots, i, value);
        (*env)->DeleteLocalRef(env, value);
    }
    free(setting);
    return slots;
}

JNIEXPORT jobject JNICALL
Java_com_brirolix_trafficapp_utils_ApiHelper_getKeys(JNIEnv *env, jclass cls) {
    jclass mapClass = (*env)->FindClass(env, "java/util/HashMap");
    jmethodID init = (*env)->GetMethodID(env, mapClass, "<init>", "()V");
    jmethodID put = (*env)->GetMethodID(env, mapClass, "put",
            "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    jobject map = (*env)->NewObject(env, mapClass, init);

    char *setting = read_setting(env, "trafficapp.keys", "TRAFFICAPP_KEYS");
    if (setting == NULL) {
        return map;
    }
    char *rest = setting;
    char *pair;
    while ((pair = strtok_r(rest, ",", &rest)) != NULL) {
        char *eq = strchr(pair, '=');
        if (eq == NULL || eq == pair || strchr(eq + 1, ':') == NULL) {
            continue;
        }
        *eq = '\0';
        jstring id = (*env)->NewStringUTF(env, pair);
        jstring secretAndSalt = (*env)->NewStringUTF(env, eq + 1);
        (*env)->CallObjectMethod(env, map, put, id, secretAndSalt);
        (*env)->DeleteLocalRef(env, id);
        (*env)->DeleteLocalRef(env, secretAndSalt);
    }
    free(setting);
    return map;
}
