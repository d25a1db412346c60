/*
 * Groups default size, altitude and rarity bounds for a deposit; getRarity scales the rarity
 * bounds by a factor through CommonMath.Approx.up.
 */
package com.dranonor.minecraft.mods.adlods.ore;

import com.dranonor.common.CommonMath;

public class DepositSample {

    public final Deposit.Size size;
    public final Deposit.Altitude altitude;
    public final Deposit.Rarity rarity;

    public DepositSample(Deposit.Size size, Deposit.Altitude altitude, Deposit.Rarity rarity) {
        this.size = size;
        this.altitude = altitude;
        this.rarity = rarity;
    }

    public int getRarity(float factor) {
        return CommonMath.Approx.up(factor, rarity);
    }
}
