/* Stand-in for Fabric API's PacketSender: only what the mod and the host use. Not Fabric's code. */
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
