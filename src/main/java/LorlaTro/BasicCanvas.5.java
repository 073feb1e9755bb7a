package LorlaTro;
import LorlaTro.events.CustomEventHandler;
import LorlaTro.events.GameManager;
import LorlaTro.menus.IMenuItemListener;
import LorlaTro.tools.Actions;
import LorlaTro.tools.CommandListener;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.Android.Canvas;
import platforms.base.ResourceManager;

/**
 * Each handler reacts to one property change. Handlers keep Variables.groupElementIndex either
 * saved and restored, or left at the last processed element, as each one shows.
 */
public final class BasicCanvas extends AbstractCanvas implements IMenuItemListener, CommandListener {
    /**
     * This is a static handle. The handlers call variableChangedEvent through it instead of
     * through this, so it must be set before any handler runs.
     */
    public static BasicCanvas Canvas;
    /**
     * The handlers use this to look up sprites by index, both for the frozen check and for setting
     * animations.
     */
    private GameManager myManager;

    /**
     * This runs twice over two different collections (property3 and property1 of firstSprite).
     * Both copy firstSprite's property4 into each member's property3, but they report change code
     * 29 for the first pass and 30 for the second. Each pass saves Variables.groupElementIndex and
     * restores it afterwards, so the caller's current element survives.
     */
    private final void varHandler_property_animation_231__231(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_231:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            // The element index is saved in a local because handlers reached through
            // variableChangedEvent can reassign Variables.groupElementIndex.
            int index15 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_15_29 = ((MutableInteger)Variables.property3.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            int newVar22 = (int)(long)((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
            // The map's put returns the MutableInteger it replaced, and that one goes back to the
            // pool. Don't keep a reference to the old object after this line, because the pool can
            // hand it out again. Its value was copied into old_value_15_29 first for that reason.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newVar22)));
            // The change event fires only when the stored number actually differs, so writing the
            // same value again stays silent. index15 is passed instead of
            // Variables.groupElementIndex because that field is shared and handlers can overwrite
            // it.
            if(old_value_15_29 != newVar22) Canvas.variableChangedEvent(29, index15);
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
        //Сохр. том. цикла
        final int save_i0 = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection1.lockCompacting();
        //Цикл обраб. всех эл.
        loop_231:for(int i = 0;i < spriteCollection1.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection1.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection1.getSprite(i);
            // As in the first loop, the index is fixed locally before any event can move the
            // shared index.
            int index14 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_14_30 = ((MutableInteger)Variables.property3.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            int newVar23 = (int)(long)((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
            // The replaced MutableInteger is recycled into the pool, and only its copied Value is
            // used afterwards.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newVar23)));
            // This pass reports change code 30 where the first reported 29, though it writes the
            // same property.
            if(old_value_14_30 != newVar23) Canvas.variableChangedEvent(30, index14);
        }
        //Разблок. операции с коллекцией
        spriteCollection1.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i0;
    }

    /**
     * First clears property9 on every live member of firstSprite's property3 collection. Then
     * every non-frozen member of group 56 gets property1 set to 2880. Empty slots marked -1 and
     * frozen sprites are skipped without any change.
     */
    private final void varHandler_property_touch_start_trgr_66__54(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_57:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            ///////Действие///////
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        // groupsLocked is a counter, not a flag, so nested iterations over group 56 stack. Each
        // increment must be matched by the decrement after the loop. An exception inside the loop
        // would leave the counter raised.
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            // Captured before the write so the change event names the element even if a handler
            // moves the shared index.
            int index36 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_36_31 = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            //Сохр. в переменной 2880
            int newVar24 = 2880;
            // The literal 2880 is written directly. newVar24 is used only for the comparison
            // below, so both must be changed together.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
            // Code 22 is raised only when property1 really changed from its previous value.
            if(old_value_36_31 != newVar24) Canvas.variableChangedEvent(22, index36);
        }
        // This is paired with the increment before the loop. It runs only after the loop finishes
        // normally.
        GameManager.groupsLocked[56]--;
        // This clamp keeps the counter from going below zero when decrements outnumber increments.
        // Without it, a later increment would still leave the group counted as unlocked.
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }

    /**
     * For each live member of firstSprite's property3 collection, this raises dash_right with that
     * member's index. Compacting is locked so the slots stay stable if the event adds or removes
     * members.
     */
    private final void varHandler_property_dbl_tap_trgr_66__54(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_57:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            ///////Действие///////
            //Вызвать событие dash_right
            CustomEventHandler._dash_right__58(Variables.groupElementIndex);
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
    }

    /**
     * This resets property1 to 0 on every non-frozen member of group 56. It is the counterpart of
     * the touch-start handler's 2880, and it raises code 22 only for members that were not already
     * 0.
     */
    private final void varHandler_property_touch_end_trgr_66__54(){
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        // This marks group 56 as being iterated for the length of the loop.
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            // Held locally because the change event may reassign Variables.groupElementIndex.
            int index36 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_36_31 = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            //Сохр. в переменной 0
            int newVar25 = 0;
            // The literal 0 must match newVar25, or the change test below would report the wrong
            // thing.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            if(old_value_36_31 != newVar25) Canvas.variableChangedEvent(22, index36);
        }
        GameManager.groupsLocked[56]--;
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }

    /**
     * This mirrors the _66__54 touch-start handler but writes property0 and raises code 23 instead
     * of property1 and code 22. property9 is cleared first, before the group loop.
     */
    private final void varHandler_property_touch_start_trgr_66__53(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_57:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            ///////Действие///////
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        // The counter goes up before the loop and down after it, and nested uses stack.
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            // Saved before the write because event handlers can change the shared index.
            int index51 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_51_32 = ((MutableInteger)Variables.property0.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            //Сохр. в переменной 2880
            int newVar26 = 2880;
            // The previous MutableInteger goes back to the pool, so only its copied value is valid
            // after this line.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
            // Code 23 fires only when the value moved.
            if(old_value_51_32 != newVar26) Canvas.variableChangedEvent(23, index51);
        }
        GameManager.groupsLocked[56]--;
        // This clamps the counter at zero in case decrements outnumber increments.
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }

    /**
     * This raises dash_left for each live member of firstSprite's property3 collection. Removed
     * slots are skipped by isValid.
     */
    private final void varHandler_property_dbl_tap_trgr_66__53(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_57:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            ///////Действие///////
            //Вызвать событие dash_left
            CustomEventHandler._dash_left__58(Variables.groupElementIndex);
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
    }

    /**
     * This resets property0 to 0 on non-frozen members of group 56 and raises code 23 only on a
     * real change.
     */
    private final void varHandler_property_touch_end_trgr_66__53(){
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            // Fixed locally ahead of the event call.
            int index51 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_51_33 = ((MutableInteger)Variables.property0.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            //Сохр. в переменной 0
            int newVar27 = 0;
            // Keep the literal 0 and newVar27 in step, because the comparison below uses newVar27.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            if(old_value_51_33 != newVar27) Canvas.variableChangedEvent(23, index51);
        }
        GameManager.groupsLocked[56]--;
        // This keeps groupsLocked[56] from going negative.
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }

    /**
     * Whatever left's new value is, this always raises upd_state for firstSprite without looking
     * at the value. The right and up handlers do the same.
     */
    private final void varHandler_property_left_56__56(){
        ///////Действие///////
        //Вызвать событие upd_state
        CustomEventHandler._upd_state__56(Variables.firstSprite);
    }

    /**
     * Same action as the left handler.
     */
    private final void varHandler_property_right_56__56(){
        ///////Действие///////
        //Вызвать событие upd_state
        CustomEventHandler._upd_state__56(Variables.firstSprite);
    }

    /**
     * Same action as the left handler.
     */
    private final void varHandler_property_up_56__56(){
        ///////Действие///////
        //Вызвать событие upd_state
        CustomEventHandler._upd_state__56(Variables.firstSprite);
    }

    /**
     * These checks are separate ifs, not else-ifs, and each one reads property5 again. If a
     * handler called in an earlier branch changes property5 (on_idle, on_left and so on), a later
     * branch may also run in the same call. Turning this into a switch would change that.
     */
    private final void varHandler_property_state_56__56(){
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 0L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сравн. знач.
            if(((MutableInteger)Variables.property6.get(Variables.firstSprite)).Value == 0L){
                ///////Действие///////
                //Сохр. том. цикла
                final int save_i1 = Variables.groupElementIndex;
                //Защит. целостн. индекс коллекции
                final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
                //Блок. операции с коллекцией
                spriteCollection1.lockCompacting();
                //Цикл обраб. всех эл.
                loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                    //Пропуск удаленных эл.
                    if(!spriteCollection1.isValid(i)) continue;
                    //Получ. индекс эл.
                    Variables.groupElementIndex = spriteCollection1.getSprite(i);
                    ///////Действие///////
                    //Вызвать событие on_idle
                    CustomEventHandler._on_idle__58(Variables.groupElementIndex);
                }
                //Разблок. операции с коллекцией
                spriteCollection1.unlockCompacting();
                //Восст. том. цикла
                Variables.groupElementIndex = save_i1;
            }
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == -2880L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_left
                CustomEventHandler._on_left__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 2880L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_right
                CustomEventHandler._on_right__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 8640L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_up
                CustomEventHandler._on_up__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_jump_pressed
                CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 17280L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_up_left
                CustomEventHandler._on_up_left__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_jump_pressed
                CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 14400L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_up_right
                CustomEventHandler._on_up_right__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_jump_pressed
                CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
    }

    /**
     * Each check reads property0 again, so a value changed by setAnimationSequence side effects is
     * seen by later checks. Only 0, -2880 and 2880 pick a sequence; any other value leaves the
     * animation as it is. The joybutton broadcast still runs.
     */
    private final void varHandler_property_state_57__57(){
        //Сравн. знач.
        if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 0L){
            ///////Действие///////
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            // Value 0 selects animation sequence 15.
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 15);
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == -2880L){
            ///////Действие///////
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            // Value -2880 selects sequence 10.
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 10);
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 2880L){
            ///////Действие///////
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            // Value 2880 selects sequence 29.
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 29);
        }
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        // Group 56 is held for the broadcast loop below.
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            ///////Действие///////
            //Вызвать событие joybutton_upd
            CustomEventHandler._joybutton_upd__56(Variables.groupElementIndex, (int)(long)((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value);
        }
        // This releases the hold taken before the loop.
        GameManager.groupsLocked[56]--;
        // Clamped at zero as in the other handlers.
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }
}
