package LorlaTro;
import LorlaTro.events.GameManager;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;

/**
 * Builds sprites for level setup by type number. Each known type appends one animatable sprite to
 * the shared manager and returns the index the manager assigned. The per-type data indexes, the
 * two size-like integers and the optional parameter tables are fixed per case. Editing one case
 * changes only sprites of that type.
 */
public final class LevelInitData {
    /**
     * Used by every known case without a null check, so it must be set before the first call with
     * any type other than -2 or an unknown one. If it is still null when one of those cases runs,
     * the call fails with a NullPointerException before anything is appended.
     */
    private static GameManager myManager;
    
/**
 * Returns the manager index of the new sprite, or -1 when nothing was created. For known types and
 * for -2, the shared Variables.groupElementIndex is restored to its value from before the call.
 * The setParam flag only matters for the few types that have a parameter or property step after
 * appending.
 */
public static int createAnimatableSprite(int objectType, int x, int y, int layer, boolean isEntity, int animGroup, boolean setParam) 
	{
		// Each case writes its new index into the shared static field, and the setParam steps read
		// it back from there. Saving the caller's value first lets a caller that is itself walking
		// a group, or an enclosing create call, keep its own index across this call.
		int tempIndex = Variables.groupElementIndex;
		// Resetting to -1 means any path that appends nothing ends with index -1. For type -2 the
		// method therefore returns -1 while still restoring the caller's value.
		Variables.groupElementIndex = -1;
    	
        switch(objectType) {
		// Type -2 appends nothing, yet unlike the default it reaches the restore step below. It
		// returns -1 with the shared index put back. The default branch returns -1 but leaves the
		// shared index at -1.
		case -2:
			break;
		// In a Java switch, the position of the default label among the cases does not change
		// which case matches. Moving it to the end changes nothing, but its early return must stay
		// before the restore step to keep the behaviour described above.
		default:
			// unknown types leave groupElementIndex at -1
			return -1;
        case 344:
            // Every known case follows the same shape. Build the sprite from one row of
            // __arraydataShort and the type number, then append it, then store the returned index.
            // The type number passed to CreateAnimatable always equals the case label. Keep the
            // two in step if a case is copied for a new type.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[0], 344, animGroup, 1126080, 262080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 342:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[1], 342, animGroup, 417600, 417600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 340:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[2], 340, animGroup, 797760, 181440, 0, 0, x, y, layer, null, isEntity));
            break;
        case 338:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[50], 338, animGroup, 144000, 144000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 334:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[262], 334, animGroup, 2304000, 979200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 333:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[8], 333, animGroup, 662400, 184320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 332:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[9], 332, animGroup, 1166400, 51840, 0, 0, x, y, layer, null, isEntity));
            break;
        case 331:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[7], 331, animGroup, 120960, 51840, 0, 0, x, y, layer, null, isEntity));
            break;
        case 330:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[6], 330, animGroup, 118080, 51840, 0, 0, x, y, layer, null, isEntity));
            break;
        case 325:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[10], 325, animGroup, 1065600, 368640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 318:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[16], 318, animGroup, 1002240, 11520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 317:
            // This is one of the types built with an entry from __arraydataInt instead of null.
            // Type 315 uses the same entry 4 but a different parameter table. Changing entry 4
            // affects both types.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[14], 317, animGroup, 506880, 138240, 0, 0, x, y, layer, Variables.__arraydataInt[4], isEntity));
            // The parameter step runs after append because it looks the sprite up by the index
            // that append just returned. Moved before the append, it would read -1 or the caller's
            // saved index instead.
            if (setParam) {
                // The parameter table is chosen per type and is separate from the __arraydataInt
                // entry passed at creation. Here that is table 5, while type 315 uses table 4.
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[5]);
            }
            break;
        case 315:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[13], 315, animGroup, 506880, 138240, 0, 0, x, y, layer, Variables.__arraydataInt[4], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[4]);
            }
            break;
        case 314:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[15], 314, animGroup, 725760, 172800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 312:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[11], 312, animGroup, 1255680, 1048320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 308:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[261], 308, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 307:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[260], 307, animGroup, 109440, 109440, 0, 0, x, y, layer, null, isEntity));
            break;
        case 306:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[259], 306, animGroup, 80640, 80640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 304:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[264], 304, animGroup, 144000, 138240, 0, 0, x, y, layer, null, isEntity));
            break;
        case 302:
            // This type pairs __arraydataInt entry 6 with parameter table 8 when setParam is true.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[20], 302, animGroup, 285120, 276480, 0, 0, x, y, layer, Variables.__arraydataInt[6], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[8]);
            }
            break;
        case 296:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[21], 296, animGroup, 840960, 28800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 295:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[23], 295, animGroup, 172800, 167040, 0, 0, x, y, layer, null, isEntity));
            break;
        case 294:
            // Types 294, 208, 207, 204, 203 and 94 all pass __arraydataInt entry 1 at creation.
            // Each one uses its own parameter table.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[17], 294, animGroup, 328320, 285120, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[6]);
            }
            break;
        case 292:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[150], 292, animGroup, 69120, 1152000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 289:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[84], 289, animGroup, 506880, 478080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 288:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[86], 288, animGroup, 276480, 305280, 0, 0, x, y, layer, null, isEntity));
            break;
        case 287:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[91], 287, animGroup, 362880, 296640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 282:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[81], 282, animGroup, 1085760, 547200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 280:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[45], 280, animGroup, 190080, 178560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 279:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[27], 279, animGroup, 1025280, 460800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 278:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[28], 278, animGroup, 717120, 656640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 277:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[267], 277, animGroup, 316800, 328320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 276:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[197], 276, animGroup, 498240, 391680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 275:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[85], 275, animGroup, 230400, 342720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 274:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[87], 274, animGroup, 270720, 316800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 272:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[131], 272, animGroup, 11520, 11520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 271:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[132], 271, animGroup, 11520, 11520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 270:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[158], 270, animGroup, 414720, 201600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 269:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[106], 269, animGroup, 311040, 293760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 268:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[107], 268, animGroup, 241920, 250560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 267:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[165], 267, animGroup, 167040, 247680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 266:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[164], 266, animGroup, 552960, 538560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 265:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[169], 265, animGroup, 552960, 538560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 262:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[266], 262, animGroup, 92160, 83520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 261:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[174], 261, animGroup, 711360, 633600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 260:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[178], 260, animGroup, 322560, 391680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 259:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[182], 259, animGroup, 213120, 213120, 0, 0, x, y, layer, null, isEntity));
            break;
        case 258:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[173], 258, animGroup, 354240, 334080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 255:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[177], 255, animGroup, 354240, 334080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 254:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[108], 254, animGroup, 241920, 250560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 253:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[109], 253, animGroup, 362880, 296640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 252:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[143], 252, animGroup, 570240, 368640, 0, 0, x, y, layer, null, isEntity));
            if (setParam) {
                // Map.put returns the value previously stored under this sprite index, and that
                // old object is handed back to the pool. The new value, 320, comes from the same
                // pool. This keeps one pooled MutableInteger per key rather than leaking the
                // replaced one when an index is reused. The cast is needed because put returns the
                // map's declared value type.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(320)));
            }
            break;
        case 251:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[142], 251, animGroup, 639360, 547200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 250:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[140], 250, animGroup, 1434240, 1244160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 249:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[141], 249, animGroup, 1304640, 1209600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 248:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[151], 248, animGroup, 1114560, 760320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 245:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[149], 245, animGroup, 328320, 213120, 0, 0, x, y, layer, null, isEntity));
            // Types 252, 245 and 244 each set property0 to the same value, 320, when setParam is
            // true. Changing one of them does not affect the others.
            if (setParam) {
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(320)));
            }
            break;
        case 244:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[148], 244, animGroup, 316800, 230400, 0, 0, x, y, layer, null, isEntity));
            if (setParam) {
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(320)));
            }
            break;
        case 243:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[137], 243, animGroup, 2044800, 420480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 242:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[145], 242, animGroup, 714240, 532800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 241:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[144], 241, animGroup, 650880, 570240, 0, 0, x, y, layer, null, isEntity));
            break;
        case 240:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[147], 240, animGroup, 388800, 132480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 239:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[146], 239, animGroup, 639360, 218880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 238:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[139], 238, animGroup, 567360, 403200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 237:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[138], 237, animGroup, 630720, 437760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 236:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[136], 236, animGroup, 1800000, 480960, 0, 0, x, y, layer, null, isEntity));
            break;
        case 235:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[105], 235, animGroup, 311040, 293760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 232:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[49], 232, animGroup, 158400, 158400, 0, 0, x, y, layer, null, isEntity));
            break;
        case 229:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[26], 229, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 228:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[32], 228, animGroup, 1175040, 489600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 227:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[29], 227, animGroup, 555840, 313920, 0, 0, x, y, layer, null, isEntity));
            break;
        case 226:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[30], 226, animGroup, 555840, 313920, 0, 0, x, y, layer, null, isEntity));
            break;
        case 225:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[31], 225, animGroup, 921600, 492480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 224:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[33], 224, animGroup, 316800, 345600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 223:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[34], 223, animGroup, 313920, 345600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 222:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[35], 222, animGroup, 1117440, 506880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 221:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[160], 221, animGroup, 244800, 282240, 0, 0, x, y, layer, null, isEntity));
            break;
        case 220:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[159], 220, animGroup, 348480, 403200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 216:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[19], 216, animGroup, 169920, 100800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 214:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[48], 214, animGroup, 400320, 394560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 213:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[47], 213, animGroup, 40320, 40320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 212:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[184], 212, animGroup, 878400, 1054080, 0, 0, x, y, layer, null, isEntity));
            break;
        case 211:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[46], 211, animGroup, 403200, 541440, 0, 0, x, y, layer, null, isEntity));
            break;
        case 210:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[24], 210, animGroup, 115200, 144000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 209:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[63], 209, animGroup, 380160, 385920, 0, 0, x, y, layer, null, isEntity));
            break;
        case 208:
            // Types 208, 207, 204 and 203 share the same size pair, 581760 by 167040, and the same
            // __arraydataInt entry 1. They differ only in their short-data row and their parameter
            // table (20, 19, 9 and 21).
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[55], 208, animGroup, 581760, 167040, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[20]);
            }
            break;
        case 207:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[54], 207, animGroup, 581760, 167040, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[19]);
            }
            break;
        case 206:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[56], 206, animGroup, 207360, 264960, 0, 0, x, y, layer, null, isEntity));
            break;
        case 205:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[53], 205, animGroup, 1342080, 1071360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 204:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[22], 204, animGroup, 581760, 167040, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[9]);
            }
            break;
        case 203:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[60], 203, animGroup, 581760, 167040, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[21]);
            }
            break;
        case 202:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[61], 202, animGroup, 207360, 264960, 0, 0, x, y, layer, null, isEntity));
            break;
        case 201:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[59], 201, animGroup, 135360, 149760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 197:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[270], 197, animGroup, 247680, 270720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 196:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[100], 196, animGroup, 492480, 521280, 0, 0, x, y, layer, null, isEntity));
            break;
        case 183:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[79], 183, animGroup, 950400, 69120, 0, 0, x, y, layer, null, isEntity));
            break;
        case 182:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[80], 182, animGroup, 1085760, 547200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 181:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[189], 181, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 180:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[188], 180, animGroup, 348480, 348480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 179:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[187], 179, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 178:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[186], 178, animGroup, 348480, 348480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 177:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[190], 177, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 176:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[25], 176, animGroup, 72000, 74880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 174:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[185], 174, animGroup, 452160, 420480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 172:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[181], 172, animGroup, 115200, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 169:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[179], 169, animGroup, 103680, 161280, 0, 0, x, y, layer, null, isEntity));
            break;
        case 168:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[183], 168, animGroup, 201600, 34560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 166:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[103], 166, animGroup, 432000, 432000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 164:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[90], 164, animGroup, 276480, 282240, 0, 0, x, y, layer, null, isEntity));
            break;
        case 163:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[93], 163, animGroup, 230400, 115200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 162:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[92], 162, animGroup, 334080, 270720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 161:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[89], 161, animGroup, 334080, 270720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 160:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[88], 160, animGroup, 443520, 276480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 159:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[83], 159, animGroup, 443520, 276480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 158:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[57], 158, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 157:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[58], 157, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 155:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[62], 155, animGroup, 1065600, 89280, 0, 0, x, y, layer, null, isEntity));
            break;
        case 154:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[94], 154, animGroup, 820800, 103680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 153:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[102], 153, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 152:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[96], 152, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 151:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[95], 151, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 149:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[273], 149, animGroup, 135360, 72000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 145:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[157], 145, animGroup, 360000, 80640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 141:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[82], 141, animGroup, 172800, 172800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 139:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[130], 139, animGroup, 43200, 43200, 0, 0, x, y, layer, null, isEntity));
            // This is the only case that writes property1 instead of property0. It stores -2880
            // and recycles any value that was stored under the same index before.
            if (setParam) {
                // The same pooled replace-and-recycle pattern as property0 is used here. Reusing
                // an index does not keep the earlier MutableInteger alive outside the pool.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(-2880)));
            }
            break;
        case 136:
            // Types 136 down to 132 share one size pair and differ only in their short-data row,
            // 124 down to 120. Because the rows run one lower per type, an error in one row index
            // is easy to miss.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[124], 136, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 135:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[123], 135, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 134:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[122], 134, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 133:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[121], 133, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 132:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[120], 132, animGroup, 1048320, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 131:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[127], 131, animGroup, 339840, 109440, 0, 0, x, y, layer, null, isEntity));
            break;
        case 130:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[166], 130, animGroup, 293760, 293760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 128:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[129], 128, animGroup, 11520, 11520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 126:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[172], 126, animGroup, 339840, 380160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 125:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[171], 125, animGroup, 339840, 380160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 124:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[163], 124, animGroup, 264960, 230400, 0, 0, x, y, layer, null, isEntity));
            break;
        case 123:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[162], 123, animGroup, 374400, 322560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 122:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[161], 122, animGroup, 532800, 460800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 119:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[126], 119, animGroup, 106560, 80640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 118:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[176], 118, animGroup, 475200, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 114:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[168], 114, animGroup, 158400, 158400, 0, 0, x, y, layer, null, isEntity));
            break;
        case 113:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[167], 113, animGroup, 216000, 216000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 108:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[128], 108, animGroup, 23040, 23040, 0, 0, x, y, layer, null, isEntity));
            break;
        case 107:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[175], 107, animGroup, 475200, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 106:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[201], 106, animGroup, 357120, 149760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 105:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[198], 105, animGroup, 504000, 244800, 0, 0, x, y, layer, null, isEntity));
            break;
        case 104:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[199], 104, animGroup, 403200, 403200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 102:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[44], 102, animGroup, 293760, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 101:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[43], 101, animGroup, 293760, 259200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 99:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[193], 99, animGroup, 311040, 362880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 95:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[268], 95, animGroup, 1342080, 1071360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 94:
            // This case uses short-data row 265 together with __arraydataInt entry 1 and parameter
            // table 90.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[265], 94, animGroup, 440640, 129600, 0, 0, x, y, layer, Variables.__arraydataInt[1], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[90]);
            }
            break;
        case 67:
            // This case passes __arraydataInt entry 7 and parameter table 65. Its size pair,
            // 201600 by 34560, is the same as type 168, which has no parameter step.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[200], 67, animGroup, 201600, 34560, 0, 0, x, y, layer, Variables.__arraydataInt[7], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[65]);
            }
            break;
        case 57:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[258], 57, animGroup, 1192320, 720000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 55:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[256], 55, animGroup, 247680, 362880, 0, 0, x, y, layer, null, isEntity));
            break;
        case 54:
            // Types 54 and 53 share __arraydataInt entry 35 and the same size pair. They use
            // consecutive short-data rows (255 and 254) and parameter tables (87 and 86).
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[255], 54, animGroup, 236160, 233280, 0, 0, x, y, layer, Variables.__arraydataInt[35], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[87]);
            }
            break;
        case 53:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[254], 53, animGroup, 236160, 233280, 0, 0, x, y, layer, Variables.__arraydataInt[35], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[86]);
            }
            break;
        case 51:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[252], 51, animGroup, 570240, 224640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 46:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[248], 46, animGroup, 172800, 633600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 43:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[170], 43, animGroup, 167040, 247680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 41:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[244], 41, animGroup, 322560, 216000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 38:
            // This type passes __arraydataInt entry 11 and parameter table 78. Its size pair
            // matches type 46, which is created without either.
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[241], 38, animGroup, 172800, 633600, 0, 0, x, y, layer, Variables.__arraydataInt[11], isEntity));
            if (setParam) {
                myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]);
            }
            break;
        case 35:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[238], 35, animGroup, 699840, 236160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 32:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[235], 32, animGroup, 164160, 164160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 31:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[234], 31, animGroup, 236160, 466560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 30:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[233], 30, animGroup, 633600, 380160, 0, 0, x, y, layer, null, isEntity));
            break;
        case 28:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[231], 28, animGroup, 1152000, 227520, 0, 0, x, y, layer, null, isEntity));
            break;
        case 27:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[229], 27, animGroup, 478080, 633600, 0, 0, x, y, layer, null, isEntity));
            break;
        case 26:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[228], 26, animGroup, 351360, 432000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 25:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[227], 25, animGroup, 480960, 472320, 0, 0, x, y, layer, null, isEntity));
            break;
        case 24:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[226], 24, animGroup, 576000, 576000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 23:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[225], 23, animGroup, 576000, 576000, 0, 0, x, y, layer, null, isEntity));
            break;
        case 22:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[224], 22, animGroup, 115200, 149760, 0, 0, x, y, layer, null, isEntity));
            break;
        case 21:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[223], 21, animGroup, 2226240, 440640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 19:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[220], 19, animGroup, 264960, 247680, 0, 0, x, y, layer, null, isEntity));
            break;
        case 18:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[219], 18, animGroup, 213120, 224640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 17:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[218], 17, animGroup, 357120, 250560, 0, 0, x, y, layer, null, isEntity));
            break;
        case 16:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[217], 16, animGroup, 443520, 132480, 0, 0, x, y, layer, null, isEntity));
            break;
        case 15:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[216], 15, animGroup, 192960, 115200, 0, 0, x, y, layer, null, isEntity));
            break;
        case 14:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[215], 14, animGroup, 207360, 207360, 0, 0, x, y, layer, null, isEntity));
            break;
        case 7:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[207], 7, animGroup, 354240, 296640, 0, 0, x, y, layer, null, isEntity));
            break;
        case 5:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[205], 5, animGroup, 2304000, 126720, 0, 0, x, y, layer, null, isEntity));
            break;
        case 4:
            Variables.groupElementIndex = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[204], 4, animGroup, 1601280, 587520, 0, 0, x, y, layer, null, isEntity));
            break;
        }
        // The new index is read before the restore below, because restoring overwrites the shared
        // field. On the -2 path this read yields the -1 set at entry.
        int index = Variables.groupElementIndex;
        // This puts back the caller's value saved at entry. Callers can then rely on
        // Variables.groupElementIndex being unchanged after creating a known or -2 type.
        Variables.groupElementIndex = tempIndex;
return index;
    }
}
