// Stand-in for 1.13.2's ChatMessage.
package net.minecraft.server.v1_13_R2;

public class ChatMessage extends standin.nms.Chat {
    public ChatMessage(String text) { super(text); }
}
