package LorlaTro.tools;

import LorlaTro.events.GameManager;

import platforms.base.ResourceManager;

/// Represents a list of sprite indices with UID checking.
/// Valid sprites are not removed. Invalid sprites are removed after being detected.
public final class SpriteCollection {
	/// Create a new SpriteCollection
	/// @param manager The game manager to look up sprite existence in.
	public SpriteCollection(final GameManager manager) {
		mManager = manager;
		initArray();
	}

	public SpriteCollection(final SpriteCollection spriteCollection) {
		mManager = spriteCollection.mManager;
		myArray = new int[spriteCollection.myArray.length];
		System.arraycopy(spriteCollection.myArray, 0, myArray, 0, myArray.length);
		myPosition = spriteCollection.myPosition;
		myNumItems = spriteCollection.myNumItems;
		myCompactingRequired = spriteCollection.myCompactingRequired;
	}

	@Override
	public SpriteCollection clone() {
		return new SpriteCollection(this);
	}

	private void initArray() {
		// The array holds pairs, so CONST_INITIAL_SIZE 4 gives room for 4 sprites in 8 ints.
		myArray = new int[CONST_INITIAL_SIZE * 2];
		myPosition = 0;
		myNumItems = 0;
		myCompactingRequired = false;
	}

	/// Lock access to sprite collection.
	/// If sprite collection is locked, any non-existent sprites found from during iteration won't be removed until unlocked.
	/// This is to prevent sprites from being uncontrollably removed from the collection while iterating.
	/// Each call to this function must match a corresponding call to unlockCompacting().
	public void lockCompacting() {
		++LockDepth;
	}

	/// Unlock collection, allowing non-existing sprites to be removed from collection again.
	public void unlockCompacting() {
		if (LockDepth == 0) {
			throw new RuntimeException(ResourceManager.Strings[265]);
		}
		--LockDepth;
		// Only the outermost unlock compacts, and only when a grow was refused while locked.
		if (LockDepth == 0 && myCompactingRequired) {
			compact();
		}
	}

	/// Returns the first valid sprite in the collection, based on sprite existence and UID.
	/// If returned value less than zero, no sprite exists.
	/// @return First sprite that is found to be valid, based on UID and collection. 0 is valid sprite id, -1 means no such sprite exists.
	public int retrieveFirstSprite() {
		int result = -1;
		// Entries of -1 are slots cleared by remove or addSprite; they still count in myNumItems
		// until compact runs.
		for (int i = 0; i < myNumItems * 2; i += 2) {
			if (myArray[i] != -1) {
				if (mManager.spriteExists(myArray[i], myArray[i + 1])) {
					if (!mManager.getSprite(myArray[i]).IsDying) {
						return myArray[i];
					}
				} else {
					// A stale entry is only marked here, not removed, so indexes stay stable while
					// a caller iterates.
					myArray[i] = -1;
				}
			}
		}

		return result;
	}

	public int getLength() {
		return myNumItems;
	}

	public boolean isValid(final int index) {
		final int id = index * 2;
		return myArray[id] != -1 && mManager.spriteExists(myArray[id], myArray[id + 1])
				&& !mManager.getSprite(myArray[id]).IsDying;
	}

	public int getSprite(final int index) {
		return myArray[index * 2];
	}

	public int remove(final int spriteIndex) {
		int result = -1;
		for (int i = 0; i < myNumItems * 2; i += 2) {
			if (myArray[i] == spriteIndex) {
				myArray[i] = -1;
				result = i;
				break;
			}
		}
		return result;
	}

	public void clear() {
		initArray();
	}

	private void compactExpand() {
		final int numValid = countValidSprites();
		if (numValid < myNumItems) {
			myCompactingRequired = true;

			// Interestingly, if the list is locked, no compacting will be done.
			if (LockDepth == 0) {
				compact();
				// Compacting may free no slot, in which case the array still has to grow below.
				if (myArray.length > myPosition) {
					return;
				}
			}
		}

		// Growth doubles the item count: 4 items become room for 8 pairs, 16 ints.
		final int[] newArray = new int[myNumItems * CONST_RESIZE_FACTOR * 2];
		for (int i = 0; i < myNumItems * 2; i++) {
			newArray[i] = myArray[i];
		}
		myArray = newArray;
	}

	private void compact() {
		int newIndex = 0;

		for (int i = 0; i < myNumItems * 2; i += 2) {
			// Dying sprites are kept here although countValidSprites skips them, so compact can
			// free fewer slots than that count suggested.
			if (myArray[i] != -1 && mManager.spriteExists(myArray[i], myArray[i + 1])) {// sprite is valid
				if (newIndex != i) {
					myArray[newIndex] = myArray[i];
					myArray[newIndex + 1] = myArray[i + 1];
				}
				newIndex += 2;
			}
		}
		myCompactingRequired = false;
		myPosition = newIndex;
		// newIndex counts ints, two per sprite, so halving gives the item count.
		myNumItems = newIndex / 2;
	}

	public int countValidSprites() {
		int count = 0;
		for (int i = 0; i < myNumItems * 2; i += 2) {
			if (myArray[i] != -1 && mManager.spriteExists(myArray[i], myArray[i + 1])
					&& !mManager.getSprite(myArray[i]).IsDying) {// sprite is valid
				++count;
			}
		}
		return count;
	}

	private int addSpriteUnsafe(final int spriteIndex, final int uid) {
		// Storage grows only when full; myPosition is always the int offset past the last pair.
		if (myArray.length == myPosition) {
			compactExpand();
		}
		myArray[myPosition] = spriteIndex;
		myArray[myPosition + 1] = uid;
		myPosition += 2;
		++myNumItems;
		return myPosition - 2;
	}

	private int addSprite(final int spriteIndex, final int uid) {
		int result = -1;
		// Any entry with the same index but another UID belongs to an older sprite in that slot
		// and is cleared while scanning.
		for (int i = 0; i < myNumItems * 2; i += 2) {
			if (myArray[i] == spriteIndex) {
				if (myArray[i + 1] == uid) {
					result = i; // already in the array
					break;
				}
				myArray[i] = -1;
			}
		}

		if (result < 0) {
			result = addSpriteUnsafe(spriteIndex, uid);
		}
		return result;
	}

	public int addSprite(final int spriteIndex) {
		final BasicSprite b = mManager.getSprite(spriteIndex);
		// Returns -1 when the manager has no sprite at that index; otherwise the int offset of the
		// pair, not an item index.
		return b == null ? -1 : addSprite(spriteIndex, b.myUID);
	}

	private static final int CONST_RESIZE_FACTOR = 2;
	private final int CONST_INITIAL_SIZE = 4; // initial size = CONST_INITIAL_SIZE * 2
	public int LockDepth = 0; // If locked, no items will be removed
	private GameManager mManager;
	private int[] myArray; // [spriteIndex0, uid0, spriteIndex1, uid1]
	private int myPosition;
	private int myNumItems;
	private boolean myCompactingRequired;
}
