/*
 * Stand-in for libPlayerExample.so, the native library that MainMenuScreen loads with
 * System.loadLibrary("PlayerExample"). Its code is outside the project and can't be had; no Java code
 * declares a native method from it, so an empty library lets the load succeed.
 */
