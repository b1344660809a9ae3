// Stand-in for 1.16.5's ChatMessage.
package net.minecraft.server.v1_16_R3;

public class ChatMessage extends standin.nms.Chat {
    public ChatMessage(String text) { super(text); }
}
