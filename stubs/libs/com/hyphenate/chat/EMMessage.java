// Plain stand-in for the Hyphenate chat SDK's EMMessage (com.hyphenate.chat); the chat service is
// not rebuilt, and the app only names the type.
package com.hyphenate.chat;

public class EMMessage {
}
