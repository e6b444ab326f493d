/* Stand-in for the game's native library libcocos2dcpp: JavaCallCpp's natives log what C++ receives. */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *call, jstring key) {
	const char *k = (*env)->GetStringUTFChars(env, key, NULL);
	char msg[512];
	snprintf(msg, sizeof msg, "%s %s", call, k);
	(*env)->ReleaseStringUTFChars(env, key, k);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_com_garnemex_pay_JavaCallCpp_PayScucess(JNIEnv *env, jclass c, jstring key) {
	logCall(env, "PayScucess", key);
}

JNIEXPORT void JNICALL Java_com_garnemex_pay_JavaCallCpp_PayFailed(JNIEnv *env, jclass c, jstring key) {
	logCall(env, "PayFailed", key);
}
