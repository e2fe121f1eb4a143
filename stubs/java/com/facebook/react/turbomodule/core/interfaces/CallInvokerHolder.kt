// Stand-in for React Native's CallInvokerHolder: the JS runtime's call invoker.
package com.facebook.react.turbomodule.core.interfaces

interface CallInvokerHolder
