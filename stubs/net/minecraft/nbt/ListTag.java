// Stand-in for Minecraft 1.21.1 (not on Maven Central): an NBT list (type 9).
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() { return 9; }

    /** The type id of the elements, 0 while the list is empty. */
    public int getElementType() { return isEmpty() ? 0 : get(0).getId(); }

    public String getString(int index) {
        return index < size() && get(index) instanceof StringTag s ? s.getAsString() : "";
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}
