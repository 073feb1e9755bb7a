package LorlaTro;
import LorlaTro.events.GameManager;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;

/**
 * Static factory that turns a numeric sprite type into a canvas-only sprite appended to the shared
 * GameManager. It works through the global Variables.groupElementIndex rather than a local, so it
 * saves and restores that global around the work.
 */
public final class LevelInitData {

    /**
     * Must be assigned before createCanvasOnlySprite is called. Every listed case dereferences it,
     * so a null here throws NullPointerException on the first append.
     */
    private static GameManager myManager;

    /**
     * Creates a new canvas-only sprite of the given type and appends it to the manager. Optionally sets its initial
     * properties and parameters.
     *
     * @param tag             The type of the sprite to be created.
     * @param pos_x           The desired x coordinate.
     * @param pos_y           The desired y coordinate.
     * @param z_depth         The desired depth.
     * @param useSubstitution Passed on to the sprite factory.
     * @param initialize      Whether to set the sprite's initial properties and parameters.
     * @return The index of the new sprite, or -1 if none was created.
     */
    public static int createCanvasOnlySprite(int tag, int pos_x, int pos_y, int z_depth, boolean useSubstitution, boolean initialize) {
        // Keep the caller's current element index. Every case overwrites the global with the new
        // sprite's index, and the property maps and getSpriteCanvas below are keyed by it. Without
        // the save, a caller that is mid-way through its own element would find the index pointing
        // at the new sprite afterwards.
        int saved = Variables.groupElementIndex;
        // Start from -1 so any path that appends nothing reports -1. Case -2 relies on this: it
        // breaks straight to the return and yields -1.
        Variables.groupElementIndex = -1;
        // Each case differs only in which image row, which two literals, which int row and which
        // param row it passes. To add a type, copy a case and change those. The two literals after
        // the image row and the two zeros that follow are passed through unchanged. Position,
        // depth and useSubstitution always come from the arguments.
        switch (tag) {
            case 3:
                // append's return value becomes both the global index and the result of this
                // method. The initialize block below needs the index, so it must run after append.
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[203],
                                668160,
                                95040,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                // With initialize false, the sprite is appended with no params and no property
                // entries, and the caller must set them.
                if (initialize) {
                    // Param row 66 for type 3. getSpriteCanvas is looked up by the index just
                    // stored, not by a held reference.
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[66]);
                }
                break;
            case 6:
                // Type 6 shares int row 7 with many other types but has its own image row 206 and
                // param row 67.
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[206],
                                28800,
                                31680,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[67]);
                }
                break;
            // Types 8, 11, 12, 13, 36 and 142 all pass int row 4. Only the image row, literals and
            // param row tell them apart.
            case 8:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[208],
                                1025280,
                                74880,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[68]);
                }
                break;
            // Types 10 and 34 differ only in image row (211 vs 237) and param row (69 vs 75). Both
            // use int row 17 and 144000 for both literals.
            case 10:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[211],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[17],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);
                }
                break;
            case 11:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[212],
                                345600,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[70]);
                }
                break;
            // Types 11, 12 and 13 share image-row neighbours 212–214 and the first literal 345600.
            // Only the second literal differs (144000, 120960, 141120).
            case 12:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[213],
                                345600,
                                120960,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[71]);
                }
                break;
            case 13:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[214],
                                345600,
                                141120,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[72]);
                }
                break;
            // Type 29 uses param row 73. The numbering of param rows runs roughly with the case
            // order but is not strictly contiguous; 78 is skipped between 37 and 39.
            case 29:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[232],
                                872640,
                                852480,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]);
                }
                break;
            // Type 33 is the only user of int row 22 in this method.
            case 33:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[236],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[22],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]);
                }
                break;
            case 34:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[237],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[17],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]);
                }
                break;
            case 36:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[239],
                                547200,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]);
                }
                break;
            case 37:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[240],
                                1045440,
                                158400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]);
                }
                break;
            // Type 39 uses param row 79, not 78; keep the row numbers as written rather than
            // assuming they follow the tag order.
            case 39:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[242],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[23],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[79]);
                }
                break;
            case 40:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[243],
                                717120,
                                175680,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[80]);
                }
                break;
            // Type 42 draws from a lower block of image rows (114) and param rows (45). Not every
            // tag maps into the 200s.
            case 42:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[114],
                                178560,
                                178560,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[45]);
                }
                break;
            case 44:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[246],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[2],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[81]);
                }
                break;
            case 45:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[135],
                                1330560,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[54]);
                }
                break;
            // Type 47 is the first case that seeds a per-sprite property before initParams.
            case 47:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[249],
                                172800,
                                230400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[30],
                                useSubstitution));

                // Property entries are keyed by the index just returned from append, so this block
                // cannot move above the append. put returns whatever value was stored under that
                // index before. That old MutableInteger is handed back to the pool so a reused
                // index does not leak pool objects. The cast assumes property1 only ever holds
                // MutableInteger values.
                if (initialize) {
                    // Runs before initParams, so the property value is already in place by the
                    // time params are applied. Keep this order when editing.
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(144000)));
                    // Same param-row pattern as the simpler cases, applied after the property
                    // seed.
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[82]);
                }
                break;
            // Type 48 has the same two literals as type 47 (172800, 230400) but does not seed
            // property1. Only 47 does.
            case 48:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[250],
                                172800,
                                230400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[31],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[83]);
                }
                break;
            case 49:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[104],
                                362880,
                                92160,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[41]);
                }
                break;
            // Type 50 is the only user of int row 34 here.
            case 50:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[251],
                                230400,
                                230400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[34],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[84]);
                }
                break;
            case 52:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[253],
                                852480,
                                394560,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[85]);
                }
                break;
            case 56:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[257],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[36],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[88]);
                }
                break;
            // Type 85 and type 6 share the first literal 28800 but differ in the second.
            case 85:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[194],
                                28800,
                                28800,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[15],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[62]);
                }
                break;
            // Types 92 and 156 share the literals 1388160 and 1128960 but use different image, int
            // and param rows.
            case 92:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[156],
                                1388160,
                                1128960,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[58]);
                }
                break;
            // Type 93 uses low rows (image 5, param 2). Types 93, 44 and 322 all pass int row 2
            // with 144000 for both literals.
            case 93:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[5],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[2],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[2]);
                }
                break;
            case 96:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[196],
                                115200,
                                115200,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[64]);
                }
                break;
            case 97:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[154],
                                135360,
                                239040,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[13],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[56]);
                }
                break;
            case 98:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[52],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[18]);
                }
                break;
            case 103:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[195],
                                92160,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[63]);
                }
                break;
            // Type 109 is the only user of int row 47 here.
            case 109:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[271],
                                51840,
                                51840,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[47],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[91]);
                }
                break;
            // Types 110 and 111 share literals 14400 and int row 5. Only the image row (180 vs
            // 192) and param row (59 vs 61) differ.
            case 110:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[180],
                                14400,
                                14400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[59]);
                }
                break;
            case 111:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[192],
                                14400,
                                14400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[61]);
                }
                break;
            // Types 112 and 115 both seed property21 before params, with 8640 and 2880
            // respectively. Other types using int row 5 do not.
            case 112:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[113],
                                224640,
                                224640,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                // property21 is keyed by the new index, so this must follow append. The displaced
                // value goes back to the pool, as in type 47.
                if (initialize) {
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(8640)));
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[44]);
                }
                break;
            case 115:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[115],
                                129600,
                                129600,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                // Same property21 seed as type 112 with a different value. The put-then-recycle
                // pair must stay together, or the old pooled object is lost.
                if (initialize) {
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property21.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(2880)));
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[46]);
                }
                break;
            case 120:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[153],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[12],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[55]);
                }
                break;
            // Type 121 uses literals 17280 for both.
            case 121:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[125],
                                17280,
                                17280,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[51]);
                }
                break;
            case 129:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[118],
                                688320,
                                178560,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[11],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[49]);
                }
                break;
            case 137:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[155],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[14],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[57]);
                }
                break;
            // Type 138 shares int row 1 with types 3, 37, 146, 185, 190, 200, 219, 281, 283, 285
            // and 339.
            case 138:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[119],
                                420480,
                                158400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[50]);
                }
                break;
            case 140:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[117],
                                1342080,
                                1074240,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[9],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[48]);
                }
                break;
            // Types 142, 146, 148 and 165 all pass 1440000 and 1152000. These are the largest pair
            // used here except type 326's first literal, 2332800.
            case 142:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[116],
                                1440000,
                                1152000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[47]);
                }
                break;
            case 146:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[191],
                                1440000,
                                1152000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[60]);
                }
                break;
            case 148:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[134],
                                1440000,
                                1152000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[53]);
                }
                break;
            case 156:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[51],
                                1388160,
                                1128960,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[17]);
                }
                break;
            case 165:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[133],
                                1440000,
                                1152000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[52]);
                }
                break;
            // Type 167 seeds two properties, property10 then property11, before params.
            case 167:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[112],
                                230400,
                                169920,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                // Each put is keyed by the new index and recycles whatever it displaces. The two
                // writes are independent of each other, but both must precede initParams to keep
                // the order used by every seeding case.
                if (initialize) {
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property10.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(262080)));
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property11.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(66240)));
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[43]);
                }
                break;
            case 170:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[36],
                                69120,
                                161280,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[10]);
                }
                break;
            case 173:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[42],
                                43200,
                                43200,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[16]);
                }
                break;
            // Types 184–192, 195, 198–200, 219 and 281–286 all pass 1342080 and 1071360. They are
            // told apart only by image row, int row and param row, so a copy-paste slip in any of
            // those three silently swaps one type's look or params for another's.
            case 184:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[64],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[3],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[22]);
                }
                break;
            case 185:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[65],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[23]);
                }
                break;
            // Types 186, 187, 198, 199, 284 and 286 use int row 8 within this block.
            case 186:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[66],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[24]);
                }
                break;
            case 187:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[67],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[25]);
                }
                break;
            // Types 184, 188 and 189 use int row 3 within this block.
            case 188:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[68],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[3],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[26]);
                }
                break;
            case 189:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[69],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[3],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[27]);
                }
                break;
            case 190:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[70],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[28]);
                }
                break;
            case 191:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[71],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[9],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[29]);
                }
                break;
            case 192:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[72],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[9],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[30]);
                }
                break;
            // Type 195 is the only user of int row 10 here.
            case 195:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[97],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[10],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[37]);
                }
                break;
            case 198:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[98],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[38]);
                }
                break;
            case 199:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[99],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[39]);
                }
                break;
            case 200:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[101],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[40]);
                }
                break;
            // Type 219 sits apart from 184–200 in tag number but uses the next image row (73) and
            // param row (31) in sequence.
            case 219:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[73],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[31]);
                }
                break;
            case 234:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[39],
                                239040,
                                86400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[13]);
                }
                break;
            // Types 257 and 263 share param row 42 and both literals. Only the image row (111 vs
            // 110) differs, so changing row 42 affects both.
            case 257:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[111],
                                187200,
                                201600,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[42]);
                }
                break;
            // Same param row 42 as type 257. Keep the two in step if either is edited.
            case 263:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[110],
                                187200,
                                201600,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[42]);
                }
                break;
            // Types 281–286 continue the 1342080 × 1071360 block with image rows 74–78 and param
            // rows 32–36.
            case 281:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[74],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[32]);
                }
                break;
            case 283:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[75],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[33]);
                }
                break;
            case 284:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[76],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[34]);
                }
                break;
            case 285:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[77],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[35]);
                }
                break;
            case 286:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[78],
                                1342080,
                                1071360,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[8],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[36]);
                }
                break;
            // Type 291 seeds property8 and then property3 before params.
            case 291:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[41],
                                230400,
                                126720,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                // Keyed by the new index; the displaced value is recycled.
                if (initialize) {
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property8.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(37440)));
                    // 2131200000 fits in an int but leaves only 2147483647 − 2131200000 = 16283647
                    // before overflow. Any arithmetic that adds to this property can wrap
                    // negative.
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property3.put(Variables.groupElementIndex,
                            ResourceManager.getMutableInteger().setValue(2131200000)));
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[15]);
                }
                break;
            case 293:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[40],
                                184320,
                                97920,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[14]);
                }
                break;
            case 297:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[37],
                                1391040,
                                1128960,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[11]);
                }
                break;
            case 303:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[18],
                                285120,
                                276480,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[5],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[7]);
                }
                break;
            case 319:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[12],
                                1255680,
                                1048320,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[3],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[3]);
                }
                break;
            case 322:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[38],
                                144000,
                                144000,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[2],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[12]);
                }
                break;
            // Type 326's first literal, 2332800, is the largest passed in this method.
            case 326:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[263],
                                2332800,
                                86400,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[7],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[89]);
                }
                break;
            case 327:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[274],
                                1126080,
                                83520,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[4],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[104]);
                }
                break;
            case 339:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[4],
                                1123200,
                                259200,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[1],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[1]);
                }
                break;
            // Type 341 uses row 0 of the int data and row 0 of the param data.
            case 341:
                Variables.groupElementIndex = myManager.append(
                        BasicSprite.CreateOnlyCanvas(
                                Variables.__arraydataShort[3],
                                1123200,
                                270720,
                                0,
                                0,
                                pos_x,
                                pos_y,
                                z_depth,
                                Variables.__arraydataInt[0],
                                useSubstitution));

                if (initialize) {
                    myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[0]);
                }
                break;
            // Tag -2 is accepted but creates nothing. groupElementIndex is still -1 from the
            // reset, so after the restore below it returns -1 like an unknown tag.
            case -2:
                break;
            // Unlisted tags return -1 directly, before the restore below, so the shared index is
            // left at -1 rather than the caller's saved value.
            default:
                return -1;
        }

        // Read the result before restoring, since the restore overwrites the same global.
        int r = Variables.groupElementIndex;
        // Put the caller's index back. The value is seen by anything that runs after this method,
        // not by the code above.
        Variables.groupElementIndex = saved;
        return r;
    }
}
