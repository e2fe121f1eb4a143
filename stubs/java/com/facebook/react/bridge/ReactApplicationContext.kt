// Stand-in for React Native's ReactApplicationContext: the app's context with the JS runtime's
// holders, null until the host starts the runtime.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder

class ReactApplicationContext(base: Context) : ContextWrapper(base) {
  var javaScriptContextHolder: JavaScriptContextHolder? = null
    internal set
  var jsCallInvokerHolder: CallInvokerHolder? = null
    internal set
}
