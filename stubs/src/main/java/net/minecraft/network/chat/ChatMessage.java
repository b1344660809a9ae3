// Stand-in for 1.17's ChatMessage.
package net.minecraft.network.chat;

public class ChatMessage extends standin.nms.Chat {
    public ChatMessage(String text) { super(text); }
}
