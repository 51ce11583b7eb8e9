package com.app.app14f269771c01.adapter

// Values are provided by the bundled native library.
object Keys {
    /**
     * Runs once on first access to Keys, so the library is loaded before either external call.
     */
    init {
        System.loadLibrary("native-lib")
    }
    external fun apikey(): String
    external fun baseurl(): String

}
