// Stand-in for what a Minecraft client does with a packet: every packet the stubs send implements this.
package standin;

public interface ClientPacket {
    void applyTo(Client client);
}
