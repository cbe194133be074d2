// Stand-in for Forge's RegisterKeyMappingsEvent: NeoForge's stand-in under Forge's name.
package net.minecraftforge.client.event;

public class RegisterKeyMappingsEvent extends net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent {
}
