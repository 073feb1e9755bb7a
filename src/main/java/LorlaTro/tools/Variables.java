/*
 * Holds the program's shared static data: arrays read from two bundled binary resources, three
 * integer slot arrays for saved, synced and per-session values, and assorted shared fields. init()
 * runs the startup sequence: it loads the arrays once, resets the volatile, persistent and cloud
 * slots to their defaults, then overlays any values found in the locally stored record.
 * savePersistentVariables copies every persistent and cloud slot into two key/value tables. It
 * hands one table to the platform's cloud update, and it serializes and XOR-scrambles the other
 * with a seed-driven generator before writing it to local storage; loadPersistentVariables
 * reverses that. Each global_intCloud index i pairs with CloudVarNames[i], and its storage key is
 * that name followed by "@1".
 */
package LorlaTro.tools;

import LorlaTro.AbstractCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import platforms.Android.PersistenceStorage;
import platforms.Android.LorlaTro_2;

/**
 * Every member is static, so the class acts as one program-wide store that every caller reads and
 * writes directly rather than through an instance.
 */
public class Variables {
    /**
     * Builds all static arrays and tables only while myArraysLoaded is false. It also allocates
     * the three slot arrays, so every method that writes a slot needs this to have run first.
     */
    public static final void loadArrays() {
        if(!myArraysLoaded) {
            try {
                // The outer capacities are fixed here, while the element counts come from the
                // files. A file count above a capacity (13 level arrays, 275 short arrays, and so
                // on) throws ArrayIndexOutOfBoundsException, which the catch below turns into a
                // RuntimeException.
                __arraylevelsShort = new short[13][];
                int levels_array_count;
                
                __arraydataShort = new short[275][];
                int short_array_count;
                
                __arraydataInt = new int[54][];
                int int_array_count;
                
                __arraydataInt2D = new int[105][][];
                int int2D_array_count;
                
                __arraydataInt3D = new int[3][][][];
                int int3D_array_count;
                
                __arraydataShort2D = new short[3][][];
                int short2D_array_count;
                
                __arraydataShort3D = new short[2][][][];
                int short3D_array_count;
                                
                // Forty-two empty tables, property0 to property41, are created on the first load;
                // nothing in this method fills them.
                property41 = new IntHashtable();
                property40 = new IntHashtable();
                property39 = new IntHashtable();
                property38 = new IntHashtable();
                property37 = new IntHashtable();
                property36 = new IntHashtable();
                property35 = new IntHashtable();
                property34 = new IntHashtable();
                property33 = new IntHashtable();
                property32 = new IntHashtable();
                property31 = new IntHashtable();
                property30 = new IntHashtable();
                property29 = new IntHashtable();
                property28 = new IntHashtable();
                property27 = new IntHashtable();
                property26 = new IntHashtable();
                property25 = new IntHashtable();
                property24 = new IntHashtable();
                property23 = new IntHashtable();
                property22 = new IntHashtable();
                property21 = new IntHashtable();
                property20 = new IntHashtable();
                property19 = new IntHashtable();
                property18 = new IntHashtable();
                property17 = new IntHashtable();
                property16 = new IntHashtable();
                property15 = new IntHashtable();
                property14 = new IntHashtable();
                property13 = new IntHashtable();
                property12 = new IntHashtable();
                property11 = new IntHashtable();
                property10 = new IntHashtable();
                property9 = new IntHashtable();
                property8 = new IntHashtable();
                property7 = new IntHashtable();
                property6 = new IntHashtable();
                property5 = new IntHashtable();
                property4 = new IntHashtable();
                property3 = new IntHashtable();
                property2 = new IntHashtable();
                property1 = new IntHashtable();
                property0 = new IntHashtable();
                                                    
                // Sized to the highest index written elsewhere in the class: 67 cloud slots (0 to
                // 66, one per CloudVarNames entry), 3 persistent slots and 13 volatile slots.
                // initGlobalVariablesToDefault, initPersistentVariablesToDefault and
                // defaultCloudVariables would throw NullPointerException if called before this
                // allocation.
                global_intCloud = new int[67];
                global_intPersistent = new int[3];
                global_intVolatile = new int[13];
                
                // Both resources are read fully into memory first. If the platform read fails, the
                // wrapper returns null, and the ByteArrayInputStream constructor then throws
                // NullPointerException, so a missing file ends in the RuntimeException below.
                DataInputStream levels_is = new DataInputStream(new ByteArrayInputStream(readBytesFromFile("/data/levels.bin")));
                DataInputStream data_is = new DataInputStream(new ByteArrayInputStream(readBytesFromFile("/data/data.bin")));
                
                short short_arr_count, int_arr_count, int2D_arr_count, int3D_arr_count, short2D_arr_count, short3D_arr_count;
                
                // levels.bin holds a single section: a signed 16-bit count followed by that many
                // short arrays, each produced by AbstractCanvas.getNextShortArray. A zero or
                // negative count runs no iterations and leaves every slot null.
                short_arr_count = levels_is.readShort();
                for (levels_array_count = 0; levels_array_count < short_arr_count; levels_array_count++) {
									__arraylevelsShort[levels_array_count] = AbstractCanvas.getNextShortArray(levels_is, __arraylevelsShort);
                }
                // data.bin holds six sections that must be read in exactly this order (short, int,
                // int 2D, int 3D, short 2D, short 3D), each starting with its own 16-bit count.
                // Reordering these loops would misread every later section, because the stream has
                // no markers between sections.
                short_arr_count = data_is.readShort();
                for (short_array_count = 0; short_array_count < short_arr_count; short_array_count++) {
									__arraydataShort[short_array_count] = AbstractCanvas.getNextShortArray(data_is, __arraydataShort);
                }
               
                // The count is read as a short and widened for the int loop bound; at most 54 int
                // arrays fit the outer array.
                int_arr_count = data_is.readShort();
                for (int_array_count = 0; int_array_count < int_arr_count; int_array_count++) {
									__arraydataInt[int_array_count] = AbstractCanvas.getNextIntArray(data_is, __arraydataInt);
                }
               
				 			// Each nested array comes back whole from the AbstractCanvas helper.
				 			// This loop only places each result at the next outer index, up to the
				 			// capacity of 105.
				 			int2D_arr_count = data_is.readShort();
								for (int2D_array_count = 0; int2D_array_count < int2D_arr_count; int2D_array_count++) {
									__arraydataInt2D[int2D_array_count] = AbstractCanvas.getNextInt2DArray(data_is, __arraydataInt2D);
								}
				 
				 		// The capacity here is 3, so a fourth 3D array in the file would overflow
				 		// the outer array and abort the whole load.
				 		int3D_arr_count = data_is.readShort();
               for (int3D_array_count = 0; int3D_array_count < int3D_arr_count; int3D_array_count++) {
									__arraydataInt3D[int3D_array_count] = AbstractCanvas.getNextInt3DArray(data_is, __arraydataInt3D);
								}
				 
				 
								// The last two sections hold at most 3 short 2D arrays and 2 short
								// 3D arrays. Any bytes after the final section are left unread.
								short2D_arr_count = data_is.readShort();
								for (short2D_array_count = 0; short2D_array_count < short2D_arr_count; short2D_array_count++) {
									__arraydataShort2D[short2D_array_count] = AbstractCanvas.getNextShort2DArray(data_is, __arraydataShort2D);
								}
								
								short3D_arr_count = data_is.readShort();
								for (short3D_array_count = 0; short3D_array_count < short3D_arr_count; short3D_array_count++) {
									__arraydataShort3D[short3D_array_count] = AbstractCanvas.getNextShort3DArray(data_is, __arraydataShort3D);
								}
                
                // Reached only when every section has parsed, since any exception jumps straight
                // to the catch.
                levels_is.close();
                data_is.close();
            } catch (Exception e) {
                // Every failure surfaces as a RuntimeException with no cause attached. Examples
                // are a stream that ends early (EOFException), a null resource, or an
                // over-capacity count. myArraysLoaded then stays false.
                throw new RuntimeException();
            }
            // Set only after a complete load, so a later call to loadArrays returns at once and
            // keeps the already loaded arrays and property tables.
            myArraysLoaded = true;
        }
    }

	/**
	 * Order matters here. loadArrays allocates the slot arrays that the next three calls write.
	 * The defaults must be in place before loadPersistentVariables, which overwrites only the
	 * slots whose keys exist in the stored record. Cloud values are not requested here;
	 * loadCloudVariables is a separate call.
	 */
	public static void init() {
		loadArrays();
		initGlobalVariablesToDefault();
		initPersistentVariablesToDefault();
        defaultCloudVariables();
		loadPersistentVariables();
		
	}

	/**
	 * Returns null instead of throwing when the platform read fails. The caller in this class,
	 * loadArrays, then fails on the null buffer.
	 */
	private static byte[] readBytesFromFile(String dataFile) {
		byte[] data = null;
		try {
			data = LorlaTro_2.readBytesFromFile(dataFile);
		} catch (Exception e) {
		}
		return data;
	}

	/**
	 * Resets only the three persistent slots. resetPersistentVariables also uses it, after
	 * deleting the stored record.
	 */
	public static void initPersistentVariablesToDefault() {
      
      
			global_intPersistent[2] = 8640; //controls_type

			global_intPersistent[1] = 2880; //last_played_level

			global_intPersistent[0] = 0; //games_cnt

	}

	/**
	 * Writes a default into each of the 67 cloud slots. loadPersistentVariables keeps these values
	 * for any key absent from the stored record.
	 */
	public static void defaultCloudVariables() {
		global_intCloud[66] = 288000; // mopub interstitials share
		global_intCloud[65] = 86400; // inneractive refresh rate interval
		global_intCloud[64] = 288000; // mopub banners share
      
      
      
			global_intCloud[63] = 0; //dash_cnt

			global_intCloud[62] = 0; //power_pickups

			global_intCloud[61] = 0; //drink_pickups

			global_intCloud[60] = 0; //burgers_pickups

			global_intCloud[59] = 0; //marines_killed

			global_intCloud[58] = 0; //walkers_killed

			global_intCloud[57] = 0; //splitters_killed

			global_intCloud[56] = 0; //bouncers_killed

			global_intCloud[55] = 2880; //show_ads

			global_intCloud[54] = 0; //hs_20

			global_intCloud[53] = 0; //hs_19

			global_intCloud[52] = 0; //hs_18

			global_intCloud[51] = 0; //hs_17

			global_intCloud[50] = 0; //hs_16

			global_intCloud[49] = 0; //hs_15

			global_intCloud[48] = 0; //hs_14

			global_intCloud[47] = 0; //hs_13

			global_intCloud[46] = 0; //hs_12

			global_intCloud[45] = 0; //hs_11

			global_intCloud[44] = 0; //hs_10

			global_intCloud[43] = 0; //hs_9

			global_intCloud[42] = 0; //hs_8

			global_intCloud[41] = 0; //hs_7

			global_intCloud[40] = 0; //hs_6

			global_intCloud[39] = 0; //hs_5

			global_intCloud[38] = 0; //hs_4

			global_intCloud[37] = 0; //hs_3

			global_intCloud[36] = 0; //hs_2

			global_intCloud[35] = 0; //hs_1

			global_intCloud[34] = 0; //rate_us_displayed_cnt

			global_intCloud[33] = 0; //plays_cnt

			global_intCloud[32] = 0; //has_facebook_displayed

			global_intCloud[31] = 0; //has_rated

			global_intCloud[30] = 11520; //levelIncomplete4

			global_intCloud[29] = 8640; //levelIncomplete3

			global_intCloud[28] = 5760; //levelIncomplete2

			global_intCloud[27] = 2880; //levelIncomplete1

			global_intCloud[26] = 11520; //levelReached

			global_intCloud[25] = 0; //lvl_status_20

			global_intCloud[24] = 0; //lvl_status_15

			global_intCloud[23] = 0; //lvl_status_10

			global_intCloud[22] = 0; //lvl_status_5

			global_intCloud[21] = 288000; //_MUSIC_VOLUME

			global_intCloud[20] = 288000; //_SFX_VOLUME

			global_intCloud[19] = 0; //stars_20

			global_intCloud[18] = 0; //stars_19

			global_intCloud[17] = 0; //stars_18

			global_intCloud[16] = 0; //stars_17

			global_intCloud[15] = 0; //stars_16

			global_intCloud[14] = 0; //stars_15

			global_intCloud[13] = 0; //stars_14

			global_intCloud[12] = 0; //stars_13

			global_intCloud[11] = 0; //stars_12

			global_intCloud[10] = 0; //stars_11

			global_intCloud[9] = 0; //stars_10

			global_intCloud[8] = 0; //stars_9

			global_intCloud[7] = 0; //stars_8

			global_intCloud[6] = 0; //stars_7

			global_intCloud[5] = 0; //stars_6

			global_intCloud[4] = 0; //stars_5

			global_intCloud[3] = 0; //stars_4

			global_intCloud[2] = 0; //stars_3

			global_intCloud[1] = 0; //stars_2

			global_intCloud[0] = 0; //stars_1

      	}

	/**
	 * Reads the record written by savePersistentVariables, and for each known key present copies
	 * its Integer into the matching slot; absent keys keep the defaults set by init. Any exception
	 * is swallowed, such as a record that fails to decode or is truncated, or a value that is not
	 * an Integer. Slots not yet reached keep their earlier values, so the result can be a partial
	 * load.
	 */
	public static void loadPersistentVariables() {
            
		try {
			byte[] buf = null;
			Hashtable simpleHT = null;
                        // A null buffer is treated as no saved data, and an empty table then
                        // leaves every slot at its default.
                        buf = PersistenceStorage.get("PersistentVariablesRecord");
			if (buf != null) {
				// deserializeSimpleTable decodes buf in place, and returns an empty table rather
				// than an error for an unknown version.
				simpleHT = deserializeSimpleTable(buf);
			} else {
	            simpleHT = new Hashtable();
			}
			Object obj = null;	
	        	// Each key is the slot's name plus the @1 suffix that savePersistentVariables
	        	// writes. A key spelled differently in the two methods would never load and would
	        	// raise no error.
	        	if (simpleHT.containsKey("norrolio_internal_mopub_interstitials_share@1")) {
	        		obj = simpleHT.get("norrolio_internal_mopub_interstitials_share@1");
	        		// If the stored value is not an Integer, this cast throws ClassCastException,
	        		// which the outer catch swallows along with every later key.
	        		global_intCloud[66] = ((Integer) obj).intValue();
	        	}

	        	if (simpleHT.containsKey("norrolio_internal_inneractive_refresh_rate_interval@1")) {
	        		obj = simpleHT.get("norrolio_internal_inneractive_refresh_rate_interval@1");
	        		global_intCloud[65] = ((Integer) obj).intValue();
	        	}

	        	if (simpleHT.containsKey("norrolio_internal_mopub_banners_share@1")) {
	        		obj = simpleHT.get("norrolio_internal_mopub_banners_share@1");
	        		global_intCloud[64] = ((Integer) obj).intValue();
	        	}

	           	// The three persistent slots use keys with an extra $-separated suffix before @1,
	           	// and these names are not listed in CloudVarNames.
	           	if (simpleHT.containsKey("controls_type$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1")) {
	        		obj = simpleHT
	            					.get("controls_type$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1");
	        			global_intPersistent[2] = ((Integer) obj).intValue();

	        	}

	        	if (simpleHT.containsKey("last_played_level$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1")) {
	        		obj = simpleHT
	            					.get("last_played_level$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1");
	        			global_intPersistent[1] = ((Integer) obj).intValue();

	        	}

	        	if (simpleHT.containsKey("games_cnt$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1")) {
	        		obj = simpleHT
	            					.get("games_cnt$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1");
	        			global_intPersistent[0] = ((Integer) obj).intValue();

	        	}

	        	if (simpleHT.containsKey("dash_cnt@1")) {
	        		obj = simpleHT.get("dash_cnt@1");
	        		global_intCloud[63] = ((Integer) obj).intValue();
	        	}
	 
	 
                if (simpleHT.containsKey("power_pickups@1")) {
            		obj = simpleHT.get("power_pickups@1");
            		global_intCloud[62] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("drink_pickups@1")) {
            		obj = simpleHT.get("drink_pickups@1");
            		global_intCloud[61] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("burgers_pickups@1")) {
            		obj = simpleHT.get("burgers_pickups@1");
            		global_intCloud[60] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("marines_killed@1")) {
            		obj = simpleHT.get("marines_killed@1");
            		global_intCloud[59] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("walkers_killed@1")) {
            		obj = simpleHT.get("walkers_killed@1");
            		global_intCloud[58] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("splitters_killed@1")) {
            		obj = simpleHT.get("splitters_killed@1");
            		global_intCloud[57] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("bouncers_killed@1")) {
            		obj = simpleHT.get("bouncers_killed@1");
            		global_intCloud[56] = ((Integer) obj).intValue();
            	}
				 
	 
	 
                if (simpleHT.containsKey("show_ads@1")) {
            		obj = simpleHT.get("show_ads@1");
            		global_intCloud[55] = ((Integer) obj).intValue();
            	}
				 
	 
	 
                if (simpleHT.containsKey("hs_20@1")) {
            		obj = simpleHT.get("hs_20@1");
            		global_intCloud[54] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_19@1")) {
            		obj = simpleHT.get("hs_19@1");
            		global_intCloud[53] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_18@1")) {
            		obj = simpleHT.get("hs_18@1");
            		global_intCloud[52] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_17@1")) {
            		obj = simpleHT.get("hs_17@1");
            		global_intCloud[51] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_16@1")) {
            		obj = simpleHT.get("hs_16@1");
            		global_intCloud[50] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_15@1")) {
            		obj = simpleHT.get("hs_15@1");
            		global_intCloud[49] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_14@1")) {
            		obj = simpleHT.get("hs_14@1");
            		global_intCloud[48] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_13@1")) {
            		obj = simpleHT.get("hs_13@1");
            		global_intCloud[47] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_12@1")) {
            		obj = simpleHT.get("hs_12@1");
            		global_intCloud[46] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_11@1")) {
            		obj = simpleHT.get("hs_11@1");
            		global_intCloud[45] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_10@1")) {
            		obj = simpleHT.get("hs_10@1");
            		global_intCloud[44] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_9@1")) {
            		obj = simpleHT.get("hs_9@1");
            		global_intCloud[43] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_8@1")) {
            		obj = simpleHT.get("hs_8@1");
            		global_intCloud[42] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_7@1")) {
            		obj = simpleHT.get("hs_7@1");
            		global_intCloud[41] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_6@1")) {
            		obj = simpleHT.get("hs_6@1");
            		global_intCloud[40] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_5@1")) {
            		obj = simpleHT.get("hs_5@1");
            		global_intCloud[39] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_4@1")) {
            		obj = simpleHT.get("hs_4@1");
            		global_intCloud[38] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_3@1")) {
            		obj = simpleHT.get("hs_3@1");
            		global_intCloud[37] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_2@1")) {
            		obj = simpleHT.get("hs_2@1");
            		global_intCloud[36] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("hs_1@1")) {
            		obj = simpleHT.get("hs_1@1");
            		global_intCloud[35] = ((Integer) obj).intValue();
            	}
	 
	        	if (simpleHT.containsKey("rate_us_displayed_cnt@1")) {
	        		obj = simpleHT.get("rate_us_displayed_cnt@1");
	        		global_intCloud[34] = ((Integer) obj).intValue();
	        	}

	        	if (simpleHT.containsKey("plays_cnt@1")) {
	        		obj = simpleHT.get("plays_cnt@1");
	        		global_intCloud[33] = ((Integer) obj).intValue();
	        	}

	        	if (simpleHT.containsKey("has_facebook_displayed@1")) {
	        		obj = simpleHT.get("has_facebook_displayed@1");
	        		global_intCloud[32] = ((Integer) obj).intValue();
	        	}

	        	if (simpleHT.containsKey("has_rated@1")) {
	        		obj = simpleHT.get("has_rated@1");
	        		global_intCloud[31] = ((Integer) obj).intValue();
	        	}

	 
	 
                if (simpleHT.containsKey("levelIncomplete4@1")) {
            		obj = simpleHT.get("levelIncomplete4@1");
            		global_intCloud[30] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("levelIncomplete3@1")) {
            		obj = simpleHT.get("levelIncomplete3@1");
            		global_intCloud[29] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("levelIncomplete2@1")) {
            		obj = simpleHT.get("levelIncomplete2@1");
            		global_intCloud[28] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("levelIncomplete1@1")) {
            		obj = simpleHT.get("levelIncomplete1@1");
            		global_intCloud[27] = ((Integer) obj).intValue();
            	}
	 
	        	if (simpleHT.containsKey("levelReached@1")) {
	        		obj = simpleHT.get("levelReached@1");
	        		global_intCloud[26] = ((Integer) obj).intValue();
	        	}

				 
	 
	 
                if (simpleHT.containsKey("lvl_status_20@1")) {
            		obj = simpleHT.get("lvl_status_20@1");
            		global_intCloud[25] = ((Integer) obj).intValue();
            	}
				 
	 
	 
                if (simpleHT.containsKey("lvl_status_15@1")) {
            		obj = simpleHT.get("lvl_status_15@1");
            		global_intCloud[24] = ((Integer) obj).intValue();
            	}
				 
	 
	 
                if (simpleHT.containsKey("lvl_status_10@1")) {
            		obj = simpleHT.get("lvl_status_10@1");
            		global_intCloud[23] = ((Integer) obj).intValue();
            	}
				 
	 
	 
                if (simpleHT.containsKey("lvl_status_5@1")) {
            		obj = simpleHT.get("lvl_status_5@1");
            		global_intCloud[22] = ((Integer) obj).intValue();
            	}
				 
	        	// The volume slots load the same way as the counters. Their defaults are the only
	        	// non-zero values among cloud slots 0 to 25.
	        	if (simpleHT.containsKey("_MUSIC_VOLUME@1")) {
	        		obj = simpleHT.get("_MUSIC_VOLUME@1");
	        		global_intCloud[21] = ((Integer) obj).intValue();
	        	}

	        	if (simpleHT.containsKey("_SFX_VOLUME@1")) {
	        		obj = simpleHT.get("_SFX_VOLUME@1");
	        		global_intCloud[20] = ((Integer) obj).intValue();
	        	}

	 
	 
                if (simpleHT.containsKey("stars_20@1")) {
            		obj = simpleHT.get("stars_20@1");
            		global_intCloud[19] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_19@1")) {
            		obj = simpleHT.get("stars_19@1");
            		global_intCloud[18] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_18@1")) {
            		obj = simpleHT.get("stars_18@1");
            		global_intCloud[17] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_17@1")) {
            		obj = simpleHT.get("stars_17@1");
            		global_intCloud[16] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_16@1")) {
            		obj = simpleHT.get("stars_16@1");
            		global_intCloud[15] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_15@1")) {
            		obj = simpleHT.get("stars_15@1");
            		global_intCloud[14] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_14@1")) {
            		obj = simpleHT.get("stars_14@1");
            		global_intCloud[13] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_13@1")) {
            		obj = simpleHT.get("stars_13@1");
            		global_intCloud[12] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_12@1")) {
            		obj = simpleHT.get("stars_12@1");
            		global_intCloud[11] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_11@1")) {
            		obj = simpleHT.get("stars_11@1");
            		global_intCloud[10] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_10@1")) {
            		obj = simpleHT.get("stars_10@1");
            		global_intCloud[9] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_9@1")) {
            		obj = simpleHT.get("stars_9@1");
            		global_intCloud[8] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_8@1")) {
            		obj = simpleHT.get("stars_8@1");
            		global_intCloud[7] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_7@1")) {
            		obj = simpleHT.get("stars_7@1");
            		global_intCloud[6] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_6@1")) {
            		obj = simpleHT.get("stars_6@1");
            		global_intCloud[5] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_5@1")) {
            		obj = simpleHT.get("stars_5@1");
            		global_intCloud[4] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_4@1")) {
            		obj = simpleHT.get("stars_4@1");
            		global_intCloud[3] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_3@1")) {
            		obj = simpleHT.get("stars_3@1");
            		global_intCloud[2] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_2@1")) {
            		obj = simpleHT.get("stars_2@1");
            		global_intCloud[1] = ((Integer) obj).intValue();
            	}
	 
	 
                if (simpleHT.containsKey("stars_1@1")) {
            		obj = simpleHT.get("stars_1@1");
            		global_intCloud[0] = ((Integer) obj).intValue();
            	}
				 
		} catch (Exception e) {
		}
	}

	/**
	 * Set true only when loadCloudVariables gets through all 67 requests without an exception;
	 * nothing in this class sets it back to false.
	 */
	public static boolean CloudVariabledLoaded = false;

	/**
	 * Calls Actions.retrieveCloudValue for each cloud index from 66 down to 0, each with a second
	 * argument of 1. An exception from any call stops the remaining requests and leaves
	 * CloudVariabledLoaded unchanged.
	 */
	public static void loadCloudVariables() {
		try {
                	Actions.retrieveCloudValue(66, 1);
	 
                	Actions.retrieveCloudValue(65, 1);
	 
                	Actions.retrieveCloudValue(64, 1);
	 
	        		Actions.retrieveCloudValue(63, 1);
	 
                	Actions.retrieveCloudValue(62, 1);
	 
                	Actions.retrieveCloudValue(61, 1);
	 
                	Actions.retrieveCloudValue(60, 1);
	 
                	Actions.retrieveCloudValue(59, 1);
	 
                	Actions.retrieveCloudValue(58, 1);
	 
                	Actions.retrieveCloudValue(57, 1);
	 
                	Actions.retrieveCloudValue(56, 1);
	 
                	Actions.retrieveCloudValue(55, 1);
	 
                	Actions.retrieveCloudValue(54, 1);
	 
                	Actions.retrieveCloudValue(53, 1);
	 
                	Actions.retrieveCloudValue(52, 1);
	 
                	Actions.retrieveCloudValue(51, 1);
	 
                	Actions.retrieveCloudValue(50, 1);
	 
                	Actions.retrieveCloudValue(49, 1);
	 
                	Actions.retrieveCloudValue(48, 1);
	 
                	Actions.retrieveCloudValue(47, 1);
	 
                	Actions.retrieveCloudValue(46, 1);
	 
                	Actions.retrieveCloudValue(45, 1);
	 
                	Actions.retrieveCloudValue(44, 1);
	 
                	Actions.retrieveCloudValue(43, 1);
	 
                	Actions.retrieveCloudValue(42, 1);
	 
                	Actions.retrieveCloudValue(41, 1);
	 
                	Actions.retrieveCloudValue(40, 1);
	 
                	Actions.retrieveCloudValue(39, 1);
	 
                	Actions.retrieveCloudValue(38, 1);
	 
                	Actions.retrieveCloudValue(37, 1);
	 
                	Actions.retrieveCloudValue(36, 1);
	 
                	Actions.retrieveCloudValue(35, 1);
	 
	        		Actions.retrieveCloudValue(34, 1);
	 
	        		Actions.retrieveCloudValue(33, 1);
	 
	        		Actions.retrieveCloudValue(32, 1);
	 
	        		Actions.retrieveCloudValue(31, 1);
	 
                	Actions.retrieveCloudValue(30, 1);
	 
                	Actions.retrieveCloudValue(29, 1);
	 
                	Actions.retrieveCloudValue(28, 1);
	 
                	Actions.retrieveCloudValue(27, 1);
	 
	        		Actions.retrieveCloudValue(26, 1);
	 
                	Actions.retrieveCloudValue(25, 1);
	 
                	Actions.retrieveCloudValue(24, 1);
	 
                	Actions.retrieveCloudValue(23, 1);
	 
                	Actions.retrieveCloudValue(22, 1);
	 
	        		Actions.retrieveCloudValue(21, 1);
	 
	        		Actions.retrieveCloudValue(20, 1);
	 
                	Actions.retrieveCloudValue(19, 1);
	 
                	Actions.retrieveCloudValue(18, 1);
	 
                	Actions.retrieveCloudValue(17, 1);
	 
                	Actions.retrieveCloudValue(16, 1);
	 
                	Actions.retrieveCloudValue(15, 1);
	 
                	Actions.retrieveCloudValue(14, 1);
	 
                	Actions.retrieveCloudValue(13, 1);
	 
                	Actions.retrieveCloudValue(12, 1);
	 
                	Actions.retrieveCloudValue(11, 1);
	 
                	Actions.retrieveCloudValue(10, 1);
	 
                	Actions.retrieveCloudValue(9, 1);
	 
                	Actions.retrieveCloudValue(8, 1);
	 
                	Actions.retrieveCloudValue(7, 1);
	 
                	Actions.retrieveCloudValue(6, 1);
	 
                	Actions.retrieveCloudValue(5, 1);
	 
                	Actions.retrieveCloudValue(4, 1);
	 
                	Actions.retrieveCloudValue(3, 1);
	 
                	Actions.retrieveCloudValue(2, 1);
	 
                	Actions.retrieveCloudValue(1, 1);
	 
                	Actions.retrieveCloudValue(0, 1);
	 
            // Reached only after the call for index 0 returns, so the flag records that all 67
            // calls completed without throwing.
            CloudVariabledLoaded = true;
		} catch (Exception e) {
		}
	}
         
	/**
	 * Snapshots all 3 persistent and 67 cloud slots into two tables with identical contents, then
	 * sends one to the cloud update and stores the other locally. The two later steps have
	 * separate try blocks, so a failed cloud update still lets the local write happen, and the
	 * reverse also holds. A failure while building the tables returns before either step.
	 */
	public static void savePersistentVariables() {
			Hashtable simpleHT = null;
			Hashtable cloudHT = null;
			try {
				// Both tables hold the same boxed Integer objects; Integer is immutable, so
				// sharing them cannot let a change to one table's values show up in the other.
				simpleHT = new Hashtable();
				cloudHT = new Hashtable();

				Integer obj = null;

	        	// Keys written here must match those read in loadPersistentVariables exactly,
	        	// including the @1 suffix.
	        	obj = new Integer(global_intCloud[66]);
                simpleHT.put("norrolio_internal_mopub_interstitials_share@1", obj);
				cloudHT.put("norrolio_internal_mopub_interstitials_share@1", obj); 

	        	obj = new Integer(global_intCloud[65]);
                simpleHT.put("norrolio_internal_inneractive_refresh_rate_interval@1", obj);
				cloudHT.put("norrolio_internal_inneractive_refresh_rate_interval@1", obj); 

	        	obj = new Integer(global_intCloud[64]);
                simpleHT.put("norrolio_internal_mopub_banners_share@1", obj);
				cloudHT.put("norrolio_internal_mopub_banners_share@1", obj); 

	              	// The persistent slots go into the cloud table as well, so each table ends up
	              	// with 70 entries: the 67 cloud names plus these three.
	              	obj = new Integer(global_intPersistent[2]);
                simpleHT.put("controls_type$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1", obj);
				cloudHT.put("controls_type$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1", obj);

	        	obj = new Integer(global_intPersistent[1]);
                simpleHT.put("last_played_level$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1", obj);
				cloudHT.put("last_played_level$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1", obj); 

	        	obj = new Integer(global_intPersistent[0]);
                simpleHT.put("games_cnt$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1", obj);
				cloudHT.put("games_cnt$ee2abfe9-e07d-4f0d-9f68-d71e766fb9da@1", obj); 

	        	obj = new Integer(global_intCloud[63]);
                simpleHT.put("dash_cnt@1", obj);
				cloudHT.put("dash_cnt@1", obj); 
	 
                obj = new Integer(global_intCloud[62]);
                simpleHT.put("power_pickups@1", obj);
            	 cloudHT.put("power_pickups@1", obj);
	 
                obj = new Integer(global_intCloud[61]);
                simpleHT.put("drink_pickups@1", obj);
            	 cloudHT.put("drink_pickups@1", obj);
	 
                obj = new Integer(global_intCloud[60]);
                simpleHT.put("burgers_pickups@1", obj);
            	 cloudHT.put("burgers_pickups@1", obj);
	 
                obj = new Integer(global_intCloud[59]);
                simpleHT.put("marines_killed@1", obj);
            	 cloudHT.put("marines_killed@1", obj);
	 
                obj = new Integer(global_intCloud[58]);
                simpleHT.put("walkers_killed@1", obj);
            	 cloudHT.put("walkers_killed@1", obj);
	 
                obj = new Integer(global_intCloud[57]);
                simpleHT.put("splitters_killed@1", obj);
            	 cloudHT.put("splitters_killed@1", obj);
	 
                obj = new Integer(global_intCloud[56]);
                simpleHT.put("bouncers_killed@1", obj);
            	 cloudHT.put("bouncers_killed@1", obj);
	 
                obj = new Integer(global_intCloud[55]);
                simpleHT.put("show_ads@1", obj);
            	 cloudHT.put("show_ads@1", obj);
	 
                obj = new Integer(global_intCloud[54]);
                simpleHT.put("hs_20@1", obj);
            	 cloudHT.put("hs_20@1", obj);
	 
                obj = new Integer(global_intCloud[53]);
                simpleHT.put("hs_19@1", obj);
            	 cloudHT.put("hs_19@1", obj);
	 
                obj = new Integer(global_intCloud[52]);
                simpleHT.put("hs_18@1", obj);
            	 cloudHT.put("hs_18@1", obj);
	 
                obj = new Integer(global_intCloud[51]);
                simpleHT.put("hs_17@1", obj);
            	 cloudHT.put("hs_17@1", obj);
	 
                obj = new Integer(global_intCloud[50]);
                simpleHT.put("hs_16@1", obj);
            	 cloudHT.put("hs_16@1", obj);
	 
                obj = new Integer(global_intCloud[49]);
                simpleHT.put("hs_15@1", obj);
            	 cloudHT.put("hs_15@1", obj);
	 
                obj = new Integer(global_intCloud[48]);
                simpleHT.put("hs_14@1", obj);
            	 cloudHT.put("hs_14@1", obj);
	 
                obj = new Integer(global_intCloud[47]);
                simpleHT.put("hs_13@1", obj);
            	 cloudHT.put("hs_13@1", obj);
	 
                obj = new Integer(global_intCloud[46]);
                simpleHT.put("hs_12@1", obj);
            	 cloudHT.put("hs_12@1", obj);
	 
                obj = new Integer(global_intCloud[45]);
                simpleHT.put("hs_11@1", obj);
            	 cloudHT.put("hs_11@1", obj);
	 
                obj = new Integer(global_intCloud[44]);
                simpleHT.put("hs_10@1", obj);
            	 cloudHT.put("hs_10@1", obj);
	 
                obj = new Integer(global_intCloud[43]);
                simpleHT.put("hs_9@1", obj);
            	 cloudHT.put("hs_9@1", obj);
	 
                obj = new Integer(global_intCloud[42]);
                simpleHT.put("hs_8@1", obj);
            	 cloudHT.put("hs_8@1", obj);
	 
                obj = new Integer(global_intCloud[41]);
                simpleHT.put("hs_7@1", obj);
            	 cloudHT.put("hs_7@1", obj);
	 
                obj = new Integer(global_intCloud[40]);
                simpleHT.put("hs_6@1", obj);
            	 cloudHT.put("hs_6@1", obj);
	 
                obj = new Integer(global_intCloud[39]);
                simpleHT.put("hs_5@1", obj);
            	 cloudHT.put("hs_5@1", obj);
	 
                obj = new Integer(global_intCloud[38]);
                simpleHT.put("hs_4@1", obj);
            	 cloudHT.put("hs_4@1", obj);
	 
                obj = new Integer(global_intCloud[37]);
                simpleHT.put("hs_3@1", obj);
            	 cloudHT.put("hs_3@1", obj);
	 
                obj = new Integer(global_intCloud[36]);
                simpleHT.put("hs_2@1", obj);
            	 cloudHT.put("hs_2@1", obj);
	 
                obj = new Integer(global_intCloud[35]);
                simpleHT.put("hs_1@1", obj);
            	 cloudHT.put("hs_1@1", obj);
	 
	        	obj = new Integer(global_intCloud[34]);
                simpleHT.put("rate_us_displayed_cnt@1", obj);
				cloudHT.put("rate_us_displayed_cnt@1", obj); 

	        	obj = new Integer(global_intCloud[33]);
                simpleHT.put("plays_cnt@1", obj);
				cloudHT.put("plays_cnt@1", obj); 

	        	obj = new Integer(global_intCloud[32]);
                simpleHT.put("has_facebook_displayed@1", obj);
				cloudHT.put("has_facebook_displayed@1", obj); 

	        	obj = new Integer(global_intCloud[31]);
                simpleHT.put("has_rated@1", obj);
				cloudHT.put("has_rated@1", obj); 

                obj = new Integer(global_intCloud[30]);
                simpleHT.put("levelIncomplete4@1", obj);
            	 cloudHT.put("levelIncomplete4@1", obj);
	 
                obj = new Integer(global_intCloud[29]);
                simpleHT.put("levelIncomplete3@1", obj);
            	 cloudHT.put("levelIncomplete3@1", obj);
	 
                obj = new Integer(global_intCloud[28]);
                simpleHT.put("levelIncomplete2@1", obj);
            	 cloudHT.put("levelIncomplete2@1", obj);
	 
                obj = new Integer(global_intCloud[27]);
                simpleHT.put("levelIncomplete1@1", obj);
            	 cloudHT.put("levelIncomplete1@1", obj);
	 
	        	obj = new Integer(global_intCloud[26]);
                simpleHT.put("levelReached@1", obj);
				cloudHT.put("levelReached@1", obj); 

                obj = new Integer(global_intCloud[25]);
                simpleHT.put("lvl_status_20@1", obj);
            	 cloudHT.put("lvl_status_20@1", obj);
	 
                obj = new Integer(global_intCloud[24]);
                simpleHT.put("lvl_status_15@1", obj);
            	 cloudHT.put("lvl_status_15@1", obj);
	 
                obj = new Integer(global_intCloud[23]);
                simpleHT.put("lvl_status_10@1", obj);
            	 cloudHT.put("lvl_status_10@1", obj);
	 
                obj = new Integer(global_intCloud[22]);
                simpleHT.put("lvl_status_5@1", obj);
            	 cloudHT.put("lvl_status_5@1", obj);
					 
	        	obj = new Integer(global_intCloud[21]);
                simpleHT.put("_MUSIC_VOLUME@1", obj);
				cloudHT.put("_MUSIC_VOLUME@1", obj); 

	        	obj = new Integer(global_intCloud[20]);
                simpleHT.put("_SFX_VOLUME@1", obj);
				cloudHT.put("_SFX_VOLUME@1", obj); 

                obj = new Integer(global_intCloud[19]);
                simpleHT.put("stars_20@1", obj);
            	 cloudHT.put("stars_20@1", obj);
	 
                obj = new Integer(global_intCloud[18]);
                simpleHT.put("stars_19@1", obj);
            	 cloudHT.put("stars_19@1", obj);
	 
                obj = new Integer(global_intCloud[17]);
                simpleHT.put("stars_18@1", obj);
            	 cloudHT.put("stars_18@1", obj);
	 
                obj = new Integer(global_intCloud[16]);
                simpleHT.put("stars_17@1", obj);
            	 cloudHT.put("stars_17@1", obj);
	 
                obj = new Integer(global_intCloud[15]);
                simpleHT.put("stars_16@1", obj);
            	 cloudHT.put("stars_16@1", obj);
	 
                obj = new Integer(global_intCloud[14]);
                simpleHT.put("stars_15@1", obj);
            	 cloudHT.put("stars_15@1", obj);
	 
                obj = new Integer(global_intCloud[13]);
                simpleHT.put("stars_14@1", obj);
            	 cloudHT.put("stars_14@1", obj);
	 
                obj = new Integer(global_intCloud[12]);
                simpleHT.put("stars_13@1", obj);
            	 cloudHT.put("stars_13@1", obj);
	 
                obj = new Integer(global_intCloud[11]);
                simpleHT.put("stars_12@1", obj);
            	 cloudHT.put("stars_12@1", obj);
	 
                obj = new Integer(global_intCloud[10]);
                simpleHT.put("stars_11@1", obj);
            	 cloudHT.put("stars_11@1", obj);
	 
                obj = new Integer(global_intCloud[9]);
                simpleHT.put("stars_10@1", obj);
            	 cloudHT.put("stars_10@1", obj);
	 
                obj = new Integer(global_intCloud[8]);
                simpleHT.put("stars_9@1", obj);
            	 cloudHT.put("stars_9@1", obj);
	 
                obj = new Integer(global_intCloud[7]);
                simpleHT.put("stars_8@1", obj);
            	 cloudHT.put("stars_8@1", obj);
	 
                obj = new Integer(global_intCloud[6]);
                simpleHT.put("stars_7@1", obj);
            	 cloudHT.put("stars_7@1", obj);
	 
                obj = new Integer(global_intCloud[5]);
                simpleHT.put("stars_6@1", obj);
            	 cloudHT.put("stars_6@1", obj);
	 
                obj = new Integer(global_intCloud[4]);
                simpleHT.put("stars_5@1", obj);
            	 cloudHT.put("stars_5@1", obj);
	 
                obj = new Integer(global_intCloud[3]);
                simpleHT.put("stars_4@1", obj);
            	 cloudHT.put("stars_4@1", obj);
	 
                obj = new Integer(global_intCloud[2]);
                simpleHT.put("stars_3@1", obj);
            	 cloudHT.put("stars_3@1", obj);
	 
                obj = new Integer(global_intCloud[1]);
                simpleHT.put("stars_2@1", obj);
            	 cloudHT.put("stars_2@1", obj);
	 
                obj = new Integer(global_intCloud[0]);
                simpleHT.put("stars_1@1", obj);
            	 cloudHT.put("stars_1@1", obj);

			} catch (Exception e) {
				// If building fails, for example because loadArrays has not yet allocated the slot
				// arrays, nothing is sent or stored.
				return;
			}

			try {
				 // Runs before the local write and receives cloudHT, a separate table object from
				 // the simpleHT that is serialized below.
				 LorlaTro_2.Instance.updateCloudVariables(cloudHT);
			} catch (Exception e) {
			}

			try {
				byte[] byteData = null;
				// Produces the 12-byte header followed by the scrambled entries. set then replaces
				// the whole stored record under the same key that loadPersistentVariables and
				// resetPersistentVariables use.
				byteData = serializeSimpleTable(simpleHT);
				PersistenceStorage.set("PersistentVariablesRecord", byteData);
			} catch (Exception e) {
			}
	}

	/**
	 * Deletes the stored record and restores the three persistent slots to their defaults. Cloud
	 * and volatile slots in memory are left unchanged, so a later savePersistentVariables writes
	 * the current cloud values back along with the reset persistent values.
	 */
	public static void resetPersistentVariables() {
		PersistenceStorage.remove("PersistentVariablesRecord");
		initPersistentVariablesToDefault();
	}

	/**
	 * Sets all 13 volatile slots. savePersistentVariables never writes these to the record, so
	 * they start from these values on every init.
	 */
	public static final void initGlobalVariablesToDefault() {
      
                // Slots 12 and 3 are the only volatile slots with non-zero defaults.
                global_intVolatile[12] = 1440000;

                global_intVolatile[11] = 0;

                global_intVolatile[10] = 0;

                global_intVolatile[9] = 0;

                global_intVolatile[8] = 0;

                global_intVolatile[7] = 0;

                global_intVolatile[6] = 0;

                global_intVolatile[5] = 0;

                global_intVolatile[4] = 0;

                global_intVolatile[3] = 2880;

                global_intVolatile[2] = 0;

                global_intVolatile[1] = 0;

                global_intVolatile[0] = 0;
 
	}
	/**
	 * A single generator state shared by serializeSimpleTable and deserializeSimpleTable. Each
	 * resets it with lcgInit before drawing bytes, so the bytes one call draws depend only on the
	 * seed it passes.
	 */
	private static long myLcgState;
	private static final void lcgInit(long seed) {
		myLcgState = seed;
	}
	/**
	 * Advances a 64-bit linear congruential generator and returns the top byte of the new state.
	 * The multiply and add wrap modulo 2^64 through long overflow, and that wrapping is part of
	 * the sequence. For seed 1 the first new state is 0x6C576FAC43FD007C, so the first byte
	 * returned is 0x6C.
	 */
	private static final byte nextLcgByte() {
		myLcgState = myLcgState * 6364136223846793005L + 1442695040888963407L;
		// The shift is arithmetic, so the mask is what keeps only bits 56 to 63 when the state is
		// negative. The byte cast then gives a value from -128 to 127.
		int b = (int)((myLcgState >> 56) & 0xFF);
		return (byte)b;
	}

	/**
	 * Writes a 4-byte version, an 8-byte seed, then each entry as a writeUTF key (2-byte length
	 * plus modified UTF-8 bytes) followed by a 4-byte value. For example, a table holding only
	 * "hs_1@1" adds 2 + 6 + 4 = 12 bytes, for 24 bytes in all. Every key must be a String and
	 * every value an Integer, or the casts throw ClassCastException.
	 */
	public static final byte[] serializeSimpleTable(Hashtable ht) throws IOException {
		byte[] data;
		final ByteArrayOutputStream bais = new ByteArrayOutputStream();
		final DataOutputStream dais = new DataOutputStream(bais);
		// deserializeSimpleTable recognises only version 1; a record carrying any other number is
		// read back as an empty table.
		final int version = 1;
		dais.writeInt(version);
		// The seed is stored unscrambled in the header, because deserializeSimpleTable needs it to
		// regenerate the same byte sequence.
		final long seed = System.currentTimeMillis();
		dais.writeLong(seed);
		// A null table produces just the 12 header bytes, which deserializeSimpleTable reads back
		// as an empty table.
		if (ht == null) {
			data = bais.toByteArray();
		} else {
				// Entries come out in Hashtable enumeration order, which is unspecified. The
				// reader does not depend on order, because every entry carries its own key.
				for (Enumeration e = ht.keys(); e.hasMoreElements();) {
					String k = (String) e.nextElement();
					dais.writeUTF(k);
					Integer iVal = (Integer) ht.get(k);
					dais.writeInt(iVal.intValue());
				}
                            // toByteArray returns a copy, so the XOR below changes only the
                            // returned array.
                            data = bais.toByteArray();
                            // Scramble everything after the 12-byte header (version + seed)
                            lcgInit(seed);
                            // XOR with the generator's stream is undone by XORing again with the
                            // same stream, which is how deserializeSimpleTable restores the
                            // entries. Starting at index 12 leaves the version and seed readable.
                            for (int i = 12; i < data.length; i++) {
                                data[i] ^= nextLcgByte();
                            }
		}
		return data;
	}
	
	/**
	 * Returns an empty table for null input or any version other than 1. The input array is
	 * descrambled in place, so afterwards it holds the plain entries and must not be decoded a
	 * second time, since a second pass would scramble it again. A record that ends mid-entry
	 * throws EOFException to the caller.
	 */
	public static final Hashtable deserializeSimpleTable(final byte[] data) throws IOException {
		Hashtable ht = new Hashtable();
		if (data != null) {
			final ByteArrayInputStream bais = new ByteArrayInputStream(data);
			final DataInputStream dais = new DataInputStream(bais);
			// The version and seed are read before the array changes. The header bytes are never
			// XORed, so they read the same either way.
			final int version = dais.readInt();
			if (version == 1) {
				// Version 1
				final long seed = dais.readLong();
				// The same seed gives the same sequence, so the bytes drawn here match, byte for
				// byte, those used when the record was written.
				lcgInit(seed);
				for (int i = 12; i < data.length; i++) {
                                    data[i] ^= nextLcgByte();
				}
				// A fresh stream over the decoded array, skipped past the 12 header bytes, starts
				// the entry reads at the first key.
				final ByteArrayInputStream bais1 = new ByteArrayInputStream(data);
				bais1.skip(12);
				final DataInputStream dais1 = new DataInputStream(bais1);
				// On an array-backed stream, available() is the exact count of bytes left, so the
				// loop ends right after the last whole entry.
				while (dais1.available() > 0) {
					final String k = dais1.readUTF();
					// If a key appears twice, put keeps the last value read.
					final Integer v = new Integer(dais1.readInt());
					ht.put(k, v);
				}
			}
		}
		return ht;
	}
	
	/**
	 * Returns a copy made while holding the table's monitor, the same lock Hashtable's own methods
	 * use. A concurrent setInitialCloudVar therefore cannot change the table mid-copy, and callers
	 * may alter the copy freely.
	 */
	public static Hashtable getInitialCloudVars() {
      synchronized (cloud_initialValues) {
        return new Hashtable(cloud_initialValues);
      }
	}

	/**
	 * The int is autoboxed to Integer, and a repeated name replaces the earlier value. A null name
	 * throws NullPointerException, since Hashtable rejects null keys.
	 */
	public static void setInitialCloudVar(String _sName, int _iPreciseValue) {
      synchronized (cloud_initialValues) {
        cloud_initialValues.put(_sName, _iPreciseValue);
      }
	}
     
	/**
	 * The guard for loadArrays; it is public, so other code can check whether the data arrays
	 * exist yet.
	 */
	public static boolean myArraysLoaded = false;

        	/**
        	 * Filled from data.bin in the order its sections appear. Each index is fixed by
        	 * position in the file, so adding or removing an array in the file shifts every later
        	 * index in its section.
        	 */
        	public static int[][] __arraydataInt;
        	public static int[][][] __arraydataInt2D;
        	public static int[][][][] __arraydataInt3D;
         	public static short[][] __arraydataShort; 
 		    /**
 		     * The only array filled from levels.bin.
 		     */
 		    public static short[][] __arraylevelsShort;
        	public static short[][][] __arraydataShort2D;
        	public static short[][][][] __arraydataShort3D;

         
        	/**
        	 * Each of these tables is created empty by loadArrays; nothing in this class adds
        	 * entries.
        	 */
        	public static IntHashtable property41;

  		public static IntHashtable property40;

  		public static IntHashtable property39;

  		public static IntHashtable property38;

  		public static IntHashtable property37;

  		public static IntHashtable property36;

  		public static IntHashtable property35;

  		public static IntHashtable property34;

  		public static IntHashtable property33;

  		public static IntHashtable property32;

  		public static IntHashtable property31;

  		public static IntHashtable property30;

  		public static IntHashtable property29;

  		public static IntHashtable property28;

  		public static IntHashtable property27;

  		public static IntHashtable property26;

  		public static IntHashtable property25;

  		public static IntHashtable property24;

  		public static IntHashtable property23;

  		public static IntHashtable property22;

  		public static IntHashtable property21;

  		public static IntHashtable property20;

  		public static IntHashtable property19;

  		public static IntHashtable property18;

  		public static IntHashtable property17;

  		public static IntHashtable property16;

  		public static IntHashtable property15;

  		public static IntHashtable property14;

  		public static IntHashtable property13;

  		public static IntHashtable property12;

  		public static IntHashtable property11;

  		public static IntHashtable property10;

  		public static IntHashtable property9;

  		public static IntHashtable property8;

  		public static IntHashtable property7;

  		public static IntHashtable property6;

  		public static IntHashtable property5;

  		public static IntHashtable property4;

  		public static IntHashtable property3;

  		public static IntHashtable property2;

  		public static IntHashtable property1;

  		public static IntHashtable property0;

     
		/**
		 * Index i of global_intCloud pairs with CloudVarNames[i]. global_intPersistent holds three
		 * slots with their own keys, and global_intVolatile is never saved.
		 */
		public static int[] global_intCloud;
                public static int[] global_intPersistent;
		public static int[] global_intVolatile;

		/**
		 * These fields start as null or 0 here, and this class does not touch them otherwise;
		 * being public static, each holds one value shared across the program.
		 */
		public static BasicSprite tempBasicSprite = null;
                	
	        public static int groupElementIndexSecond = 0;
                	
	        public static int groupElementIndex = 0;
                	
	        public static int fatherSprite = 0;
                	
	        public static int firstSprite = 0;
                	
	        public static int secondSprite = 0;
         
        public static IntVector groupElements = null;
         
        public static IntVector groupElementsSecond = null;
        /**
         * Private, and reached only through getInitialCloudVars and setInitialCloudVar, which both
         * lock on it.
         */
        private static Hashtable cloud_initialValues = new Hashtable();
        
        public static final String CloudVarNames[] = {
    "stars_1",
    "stars_2",
    "stars_3",
    "stars_4",
    "stars_5",
    "stars_6",
    "stars_7",
    "stars_8",
    "stars_9",
    "stars_10",
    "stars_11",
    "stars_12",
    "stars_13",
    "stars_14",
    "stars_15",
    "stars_16",
    "stars_17",
    "stars_18",
    "stars_19",
    "stars_20",
    "_SFX_VOLUME",
    "_MUSIC_VOLUME",
    "lvl_status_5",
    "lvl_status_10",
    "lvl_status_15",
    "lvl_status_20",
    "levelReached",
    "levelIncomplete1",
    "levelIncomplete2",
    "levelIncomplete3",
    "levelIncomplete4",
    "has_rated",
    "has_facebook_displayed",
    "plays_cnt",
    "rate_us_displayed_cnt",
    "hs_1",
    "hs_2",
    "hs_3",
    "hs_4",
    "hs_5",
    "hs_6",
    "hs_7",
    "hs_8",
    "hs_9",
    "hs_10",
    "hs_11",
    "hs_12",
    "hs_13",
    "hs_14",
    "hs_15",
    "hs_16",
    "hs_17",
    "hs_18",
    "hs_19",
    "hs_20",
    "show_ads",
    "bouncers_killed",
    "splitters_killed",
    "walkers_killed",
    "marines_killed",
    "burgers_pickups",
    "drink_pickups",
    "power_pickups",
    "dash_cnt",
    "norrolio_internal_mopub_banners_share",
    "norrolio_internal_inneractive_refresh_rate_interval",
    "norrolio_internal_mopub_interstitials_share"
        };
}
