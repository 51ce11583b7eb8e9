/* native-lib: the values that Keys reads. PORTAL_API_KEY and PORTAL_BASE_URL are build settings
 * (pom.xml properties portal.api.key and portal.base.url), given to gcc as string literals. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_app_app14f269771c01_adapter_Keys_apikey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, PORTAL_API_KEY);
}

JNIEXPORT jstring JNICALL Java_com_app_app14f269771c01_adapter_Keys_baseurl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, PORTAL_BASE_URL);
}
