// Small in-process replacement of the chat SDK's UI kit (its server cannot be had): base of the app's Constant (the app reads none of its keys).
package com.hyphenate.easeui;

public class EaseConstant {
}
