// Stand-in for 1.16.3's ChatMessage.
package net.minecraft.server.v1_16_R2;

public class ChatMessage extends standin.nms.Chat {
    public ChatMessage(String text) { super(text); }
}
