package com.fennorex.utility.text.messages;

public interface Text {
    /**
     * The key of this text in the message files.
     */
    String getText();

    Text getPrefix();
}
