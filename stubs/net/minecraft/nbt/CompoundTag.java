// Stand-in for Minecraft 1.21.1 (not on Maven Central): an NBT compound (type 10); numbers keep their type ids (1 byte, 3 int, 4 long).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public byte getId() { return 10; }

    public boolean contains(String key) { return values.containsKey(key); }

    /**
     * Type 99 never matches here, since numbers report only 1, 3 or 4; in Minecraft, contains(key,
     * 99) is true for any numeric tag.
     */
    public boolean contains(String key, int type) {
        Object value = values.get(key);
        return value != null && typeOf(value) == type;
    }

    private static int typeOf(Object value) {
        return value instanceof Tag tag ? tag.getId() : value instanceof Byte ? 1 : value instanceof Integer ? 3 : 4;
    }

    public void put(String key, Tag tag) { values.put(key, tag); }

    public void putString(String key, String value) { values.put(key, StringTag.valueOf(value)); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putLong(String key, long value) { values.put(key, value); }

    public void putBoolean(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public String getString(String key) { return values.get(key) instanceof StringTag s ? s.getAsString() : ""; }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public long getLong(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    public boolean getBoolean(String key) { return getInt(key) != 0; }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** A list of another element type reads as a new empty list. */
    public ListTag getList(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type)) return list;
        return new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag tag ? tag.copy() : v));
        return copy;
    }
}
