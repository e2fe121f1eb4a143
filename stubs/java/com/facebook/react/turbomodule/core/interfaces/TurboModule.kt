// Stand-in for React Native's TurboModule: marks a module of the new architecture.
package com.facebook.react.turbomodule.core.interfaces

interface TurboModule
