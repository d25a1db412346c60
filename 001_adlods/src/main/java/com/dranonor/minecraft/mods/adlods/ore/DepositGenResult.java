/*
 * Records one generation attempt: the deposit name, its start position and how many blocks were
 * placed. writeTo nests these fields in a child compound under getTagName(), storing the position
 * as a packed long. readFrom reads that same layout back into a new instance.
 */
package com.dranonor.minecraft.mods.adlods.ore;

import com.dranonor.common.Args;
import com.dranonor.minecraft.forge.data.INBTSerializable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;

public class DepositGenResult implements INBTSerializable<DepositGenResult> {

    public static final DepositGenResult EMPTY = new DepositGenResult("", BlockPos.field_177992_a, 0);
    public final String name;
    public final BlockPos pos;
    public final int size;

    public DepositGenResult(String name, BlockPos pos, int size) {
        this.name = name;
        this.pos = pos;
        this.size = size;
    }

    /**
     * Empty when nothing was placed, the name is blank or the position is the origin, so EMPTY and
     * any zero-size result both count as empty.
     */
    public boolean isEmpty() {
        return size == 0 || name.isEmpty() || pos.equals(BlockPos.field_177992_a);
    }

    @Override
    public DepositGenResult readFrom(CompoundNBT compound) {
        CompoundNBT tag = compound.func_74775_l(getTagName());
        String name = tag.func_74779_i("name");
        BlockPos pos = BlockPos.func_218283_e(tag.func_74763_f("pos"));
        int size = tag.func_74762_e("size");
        return new DepositGenResult(name, pos, size);
    }

    public CompoundNBT writeTo(CompoundNBT compound) {
        CompoundNBT tag = new CompoundNBT();
        tag.func_74778_a("name", name);
        tag.func_74772_a("pos", pos.func_218275_a());
        tag.func_74768_a("size", size);
        compound.func_218657_a(getTagName(), tag);
        return compound;
    }

    @Override
    public String toString() {
        // Adds the coordinates of the chunk that holds pos to the log line.
        String chunk = "Chunk" + new ChunkPos(pos);
        return getClass().getSimpleName() + ": "
                + Args.group(
                        Args.get("Name", name),
                        Args.get("Size", size),
                        pos,
                        chunk
                );
    }
}
