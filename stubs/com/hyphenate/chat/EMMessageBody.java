// Small in-process replacement of the chat SDK (its server cannot be had): common type of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
