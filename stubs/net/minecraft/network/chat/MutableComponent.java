// Stand-in for Minecraft 1.21.1 (not on Maven Central): chat text with its colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public record MutableComponent(String text, String key, ChatFormatting color) implements Component {
    public MutableComponent withStyle(ChatFormatting format) { return new MutableComponent(text, key, format); }

    @Override
    public String getString() { return text != null ? text : Language.getInstance().getOrDefault(key); }
}
