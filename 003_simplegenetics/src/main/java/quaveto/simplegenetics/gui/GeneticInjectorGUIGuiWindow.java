/*
 * Client-side container screen for the genetic injector: it draws a fixed 176 by 166 background,
 * then an energy bar and a progress picture chosen from series of images, then four text labels.
 * The constructor copies the world, block coordinates and player from the container. On every
 * background draw, func_230450_a_ builds a fresh map of world, x, y and z for each of twenty-two
 * display procedures, and any procedure that returns true gets its image drawn. func_231158_b_
 * turns one client setting on and func_231164_f_ turns it off, so the two calls bracket the
 * screen's life.
 */
package quaveto.simplegenetics.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import quaveto.simplegenetics.procedures.EnergyDisplay10Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplay1Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplay2Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplay3Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplay4Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplay5Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplay6Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplay7Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplay8Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplay9Procedure;
import quaveto.simplegenetics.procedures.EnergyDisplayEmptyProcedure;
import quaveto.simplegenetics.procedures.ProgressDisplay10Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplay1Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplay2Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplay3Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplay4Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplay5Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplay6Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplay7Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplay8Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplay9Procedure;
import quaveto.simplegenetics.procedures.ProgressDisplayEmptyProcedure;

@OnlyIn(Dist.CLIENT)
public class GeneticInjectorGUIGuiWindow extends ContainerScreen<GeneticInjectorGUIGui.GuiContainerMod> {
    /**
     * World taken from the container; every display procedure receives it under the key "world".
     */
    private World world;
    /**
     * Block coordinates copied from the container; they go into each procedure map as boxed ints
     * under the keys "x", "y" and "z".
     */
    private int x, y, z;
    private PlayerEntity entity;
    /**
     * A second name for the same map object as GeneticInjectorGUIGui.guistate, bound when the
     * class loads, so entries put through either name are seen through both.
     */
    private final static HashMap guistate = GeneticInjectorGUIGui.guistate;

    /**
     * The container's world, coordinates and player are copied once here, so later reassignment of
     * those container fields does not reach this screen.
     */
    public GeneticInjectorGUIGuiWindow(GeneticInjectorGUIGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
        super(container, inventory, text);
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        // These two values set the size used to work out the centred origin in func_230450_a_.
        // They are also the draw and texture size of the background there, so they must match
        // the background image.
        this.field_146999_f = 176;
        this.field_147000_g = 166;
    }

    /**
     * Background image, created once and shared by all instances; the overlay images below instead
     * build a new ResourceLocation on every draw.
     */
    private static final ResourceLocation texture = new ResourceLocation("simple_genetics:textures/genetic_injector_gui.png");

    /**
     * Runs three calls in a fixed order: func_230446_a_ before the superclass render and
     * func_230459_a_ after it, so anything the last one draws lands above the superclass output.
     */
    @Override
    public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(ms);
        super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
        this.func_230459_a_(ms, mouseX, mouseY);
    }

    /**
     * Draws the layers back to front: the full background, then at most one energy image per
     * matching procedure, the energy icon, then the progress images. The blocks are separate ifs,
     * not an else-if chain, so if several procedures return true, all their images are drawn at
     * the same spot and the later one covers the earlier.
     */
    @Override
    protected void func_230450_a_(MatrixStack ms, float partialTicks, int mouseX, int mouseY) {
        // Resets the colour to opaque white before drawing, so a tint left by earlier rendering
        // does not colour these images.
        RenderSystem.color4f(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        // Centres the panel horizontally: with field_230708_k_ at 400, i = (400 - 176) / 2 = 112;
        // integer division drops the half pixel when the difference is odd, so 401 also gives 112.
        int i = (this.field_230708_k_ - this.field_146999_f) / 2;
        // Same centring on the other axis: with field_230709_l_ at 300, j = (300 - 166) / 2 = 67.
        int j = (this.field_230709_l_ - this.field_147000_g) / 2;
        // The last four arguments repeat the panel size as both the drawn size and the texture
        // size, so the whole image is drawn once at one-to-one scale from texture origin 0,0.
        this.func_238463_a_(ms, i, j, 0, 0, this.field_146999_f, this.field_147000_g, this.field_146999_f, this.field_147000_g);

        // Each check builds a new HashMap from four entries, world, x, y and z, and passes it to
        // the procedure; the map is rebuilt for every one of the twenty-two checks on every draw.
        // A true result binds the empty-bar image and draws it 9 by 72 at offset 159,7 from
        // field_147003_i and field_147009_r.
        if (EnergyDisplayEmptyProcedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_empty.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        // Steps one to ten follow the same pattern as the empty check, differing only in the
        // procedure called and the image name; all eleven energy images share position and size,
        // so only the last true one stays visible.
        if (EnergyDisplay1Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_1.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        if (EnergyDisplay2Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_2.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        if (EnergyDisplay3Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_3.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        if (EnergyDisplay4Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_4.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        if (EnergyDisplay5Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_5.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        if (EnergyDisplay6Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_6.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        if (EnergyDisplay7Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_7.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        if (EnergyDisplay8Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_8.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        if (EnergyDisplay9Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_9.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }
        // Last energy step; because it is checked after steps one to nine, its image wins whenever
        // it and any lower step both return true.
        if (EnergyDisplay10Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/pressing_power_10.png"));
            this.func_238463_a_(ms, this.field_147003_i + 159, this.field_147009_r + 7, 0, 0, 9, 72, 9, 72);
        }

        // Drawn with no condition after the energy bar, 11 by 15 at offset 147,64, so it appears
        // on every frame whatever the procedures return.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/energy_icon.png"));
        this.func_238463_a_(ms, this.field_147003_i + 147, this.field_147009_r + 64, 0, 0, 11, 15, 11, 15);

        // The progress series follows the same map-and-check pattern as the energy series, but
        // draws 36 by 27 images at offset 69,30.
        if (ProgressDisplayEmptyProcedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_empty.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        if (ProgressDisplay1Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_1.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        if (ProgressDisplay2Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_2.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        if (ProgressDisplay3Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_3.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        if (ProgressDisplay4Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_4.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        if (ProgressDisplay5Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_5.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        if (ProgressDisplay6Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_6.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        if (ProgressDisplay7Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_7.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        if (ProgressDisplay8Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_8.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        if (ProgressDisplay9Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_9.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        // The tenth progress step binds progress_full.png instead of a numbered image; it is
        // checked last, so it covers any other progress image drawn this frame.
        if (ProgressDisplay10Procedure.executeProcedure(Stream.of(new AbstractMap.SimpleEntry<>("world", world),new AbstractMap.SimpleEntry("x", x),new AbstractMap.SimpleEntry("y", y),new AbstractMap.SimpleEntry("z", z)).collect(HashMap::new, (_m, _e) -> _m.put(_e.getKey(), _e.getValue()), Map::putAll))) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(new ResourceLocation("simple_genetics:textures/progress_full.png"));
            this.func_238463_a_(ms, this.field_147003_i + 69, this.field_147009_r + 30, 0, 0, 36, 27, 36, 27);
        }
        // Turns blending back off once every layer is drawn, undoing the enableBlend at the start
        // of this method.
        RenderSystem.disableBlend();
    }

    /**
     * Key handler: one key code closes through the player and reports the key as handled; every
     * other code goes to the superclass handler.
     */
    @Override
    public boolean func_231046_a_(int key, int b, int c) {
        // When key is 256, func_71053_j is called on field_71439_g of field_230706_i_ and true is
        // returned at once, so the superclass never sees that key; the b and c arguments are not
        // looked at in this branch.
        if (key == 256) {
            this.field_230706_i_.field_71439_g.func_71053_j();
            return true;
        }
        return super.func_231046_a_(key, b, c);
    }

    /**
     * Per-call hook that only forwards to the superclass; this screen adds no work of its own
     * here.
     */
    @Override
    public void func_231023_e_() {
        super.func_231023_e_();
    }

    /**
     * Draws fixed text: a title at 3,4 in one colour value and three single-letter labels at
     * 25,61, 61,61 and 61,25 in another. Unlike the background pass, these coordinates do not add
     * field_147003_i or field_147009_r.
     */
    @Override
    protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
        // The colour arguments are negative ints; the three letter labels below share one value,
        // so changing one label's colour means changing that literal only where it is needed.
        this.field_230712_o_.func_238421_b_(ms, "Genetic Injector", 3, 4, -12829636);
        this.field_230712_o_.func_238421_b_(ms, "U", 25, 61, -5592406);
        this.field_230712_o_.func_238421_b_(ms, "E", 61, 61, -5592406);
        this.field_230712_o_.func_238421_b_(ms, "S", 61, 25, -5592406);
    }

    @Override
    public void func_231164_f_() {
        // This pairs with func_231158_b_: that method passes true, and this one passes false after the
        // superclass has run, so the setting is turned back off when this screen ends.
        super.func_231164_f_();
        Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
    }

    /**
     * Runs at setup with the window size; the order keeps the superclass work done before the
     * setting changes, matching func_231164_f_, which runs the superclass first and then resets
     * the same setting.
     */
    @Override
    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        // The superclass runs first, then the setting is switched on. func_231164_f_ switches it
        // back off.
        super.func_231158_b_(minecraft, width, height);
        minecraft.field_195559_v.func_197967_a(true);
    }

}
