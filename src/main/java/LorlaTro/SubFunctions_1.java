/*
 * Handles touch-start, touch-end, screen-wide touch and drag callbacks for several numbered sprite
 * kinds, and turns them into handler calls, URL openings, analytics page views, animation and
 * sound changes, and volume settings. All methods are static and share state through globals in
 * Variables (firstSprite, groupElementIndex, tempBasicSprite and the per-sprite property maps) and
 * through the group tables in GameManager. The per-sprite methods read Variables.firstSprite
 * without setting it, so the caller must point it at the touched sprite first. The screen-wide
 * methods walk a whole group and set firstSprite themselves. Each group walk raises groupsLocked
 * for that group while it runs, skips slots holding -1 and frozen sprites, and lowers the counter
 * afterwards.
 */
package LorlaTro;

import LorlaTro.events.CustomEventHandler;
import LorlaTro.events.GameManager;
import LorlaTro.tools.Actions;
import LorlaTro.tools.Configuration;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;

public class SubFunctions_1 {

    /**
     * Acts only when fingerId equals 2880; with any other value nothing happens. It builds a
     * promotion link from the sprite's URL, the game id and the sprite's promotion id, opens it,
     * and then logs one page view naming the same promotion id.
     */
    public static final void touchStart334(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        // BasicCanvas.Canvas is a static instance, and its Manager resolves sprite ids to sprites,
        // positions and sizes for the rest of the method.
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            // The referrer part is already percent-encoded (%3D for '=', %26 for '&'), so the game
            // id, the fixed medium and content tags and the promotion id all travel inside a
            // single referrer query parameter.
            Actions.openUrlAction((ResourceManager.getMutableString()).append(Indicators.getPromotionUrl(Variables.firstSprite)).append("&referrer=utm_source%3D").append(Indicators.getGameId()).append("%26utm_medium%3DGameCrossPromotion%26utm_content%3DLoadingScreen%26utm_campaign%3D").append(Indicators.getPromotionId(Variables.firstSprite)));
            // The page-view path is '/custom/', then a fixed segment, then the promotion id; for
            // example, an id of 7 makes the path end in 'Selected/7'.
            Actions.reportAnalyticsPageView((ResourceManager.getMutableString()).append ("/custom/").append ("LoadingScreenPromotion/Selected/").append (Indicators.getPromotionId(Variables.firstSprite)));
        }
    }

    /**
     * Follows the same steps as touchStart334, and only the content tag inside the referrer and
     * the page-view path differ, so presses on the two screens are reported apart.
     */
    public static final void touchStart325(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            Actions.openUrlAction((ResourceManager.getMutableString()).append(Indicators.getPromotionUrl(Variables.firstSprite)).append("&referrer=utm_source%3D").append(Indicators.getGameId()).append("%26utm_medium%3DGameCrossPromotion%26utm_content%3DSplashScreen%26utm_campaign%3D").append(Indicators.getPromotionId(Variables.firstSprite)));
            Actions.reportAnalyticsPageView((ResourceManager.getMutableString()).append ("/custom/").append ("SplashScreenPromotion/Selected/").append (Indicators.getPromotionId(Variables.firstSprite)));
        }
    }

    /**
     * Runs two separate passes over group 322 and then logs one page view. The close handler
     * reaches every live member before any member gets the second handler, because the passes are
     * separate loops rather than one loop calling both.
     */
    public static final void touchEnd324(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            // groupsLocked[322] stays raised for the whole loop and is lowered right after it. The
            // check that follows keeps the counter at zero or above.
            IntVector group = GameManager.groupsArray[322];
            GameManager.groupsLocked[322]++;
            for(int _i=0;_i<group.Size;_i++){
                if(group.Array[_i]!=-1){
                    if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                        // groupElementIndex is set before each call, so any code that reads this
                        // global during the handler sees the current member.
                        Variables.groupElementIndex=group.Array[_i];
                        CustomEventHandler._CloseAll__322(Variables.groupElementIndex);
                    }
                }
            }
            GameManager.groupsLocked[322]--;
            if(GameManager.groupsLocked[322]<0){
                GameManager.groupsLocked[322]=0;
            }

            // The group is fetched again instead of reusing the earlier reference, so the second
            // pass walks the array as it stands after the close handlers have run.
            group = GameManager.groupsArray[322];
            GameManager.groupsLocked[322]++;
            for(int _i=0;_i<group.Size;_i++){
                if(group.Array[_i]!=-1){
                    if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                        Variables.groupElementIndex=group.Array[_i];
                        CustomEventHandler._WhatsDalroDex__322(Variables.groupElementIndex);
                    }
                }
            }
            GameManager.groupsLocked[322]--;
            if(GameManager.groupsLocked[322]<0){
                GameManager.groupsLocked[322]=0;
            }

            Actions.reportAnalyticsPageView((ResourceManager.getMutableString()).append ("/custom/").append ("DalrodexDownload/WhatsDalrodex"));
        }
    }

    /**
     * Passes firstSprite straight to its own custom handler and touches no other state.
     */
    public static final void touchEnd323(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            CustomEventHandler._Act__323(Variables.firstSprite);
        }
    }

    /**
     * Closes every live member of group 322, opens a fixed store page, and logs an install page
     * view. touchEnd315 does the same steps with a shorter analytics path.
     */
    public static final void touchEnd320(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            IntVector group = GameManager.groupsArray[322];
            GameManager.groupsLocked[322]++;
            for(int _i=0;_i<group.Size;_i++){
                if(group.Array[_i]!=-1){
                    if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                        Variables.groupElementIndex=group.Array[_i];
                        CustomEventHandler._CloseAll__322(Variables.groupElementIndex);
                    }
                }
            }
            GameManager.groupsLocked[322]--;
            if(GameManager.groupsLocked[322]<0){
                GameManager.groupsLocked[322]=0;
            }

            // The URL is a constant string, unlike the promotion links, which are built from the
            // sprite's properties.
            Actions.openUrlAction((ResourceManager.getMutableString()).append("market://details?id=example.vendor.hubapp"));
            Actions.reportAnalyticsPageView((ResourceManager.getMutableString()).append ("/custom/").append ("DalrodexDownload/Install/WhatsDalrodex"));
        }
    }

    /**
     * Like touchEnd323, this only hands firstSprite to a single handler of its own.
     */
    public static final void touchEnd317(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            CustomEventHandler._Act__317(Variables.firstSprite);
        }
    }

    /**
     * Does the same as touchEnd320 (close group 322, open the fixed store page), and only the
     * page-view path differs.
     */
    public static final void touchEnd315(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            IntVector group = GameManager.groupsArray[322];
            GameManager.groupsLocked[322]++;
            for(int _i=0;_i<group.Size;_i++){
                if(group.Array[_i]!=-1){
                    if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                        Variables.groupElementIndex=group.Array[_i];
                        CustomEventHandler._CloseAll__322(Variables.groupElementIndex);
                    }
                }
            }
            GameManager.groupsLocked[322]--;
            if(GameManager.groupsLocked[322]<0){
                GameManager.groupsLocked[322]=0;
            }

            Actions.openUrlAction((ResourceManager.getMutableString()).append("market://details?id=example.vendor.hubapp"));
            Actions.reportAnalyticsPageView((ResourceManager.getMutableString()).append ("/custom/").append ("DalrodexDownload/Install"));
        }
    }

    /**
     * On release, sets animation sequence 25 and flips property0 between 0 and 2880: (v + 2880) %
     * 5760 maps 0 to 2880, and 2880 to 0 because 5760 % 5760 is 0.
     */
    public static final void touchEnd316(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 25);
            // put returns the value it replaced, and that value is handed back to the
            // MutableInteger pool, while a fresh pooled integer holds the new value. The sum is
            // done in long, so it cannot wrap before the modulo.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int) ((((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value+2880L)%5760L))));
        }
    }

    /**
     * Works like touchEnd316 but sets sequence 106, and it flips property0 the same way. A press
     * followed by a release therefore flips it twice, so a start value of 0 goes to 2880 and back
     * to 0.
     */
    public static final void touchStart316(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 106);
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int) ((((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value+2880L)%5760L))));
        }
    }

    /**
     * Screen-wide move handler: for each member of group 316 it sets firstSprite itself. It shows
     * sequence 106 while the touch is inside that sprite's box and sequence 25, the one
     * touchEnd316 sets, when it is outside.
     */
    public static final void screenTouchMove316(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        IntVector group = GameManager.groupsArray[316];
        GameManager.groupsLocked[316]++;
        for(int _i=0;_i<group.Size;_i++){
            if(group.Array[_i]!=-1){
                // Members listed in myNewlyAddedInstance are skipped here, as are frozen sprites,
                // so only members already in place react to the move.
                if(((GameManager.myNewlyAddedInstance.containsKey(group.Array[_i])))!=true){
                    if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                        Variables.firstSprite=group.Array[_i];
                        if((fingerId==2880)){
                            // Touch inside the sprite's bounds
                            if(((((worldTouchX)>=(Indicators.getSpritePositionX(myManager, Variables.firstSprite)))&&((worldTouchX)<=((long)(Indicators.getSpritePositionX(myManager, Variables.firstSprite))+((Indicators.getSpriteWidth(myManager, Variables.firstSprite)))))))&&(((worldTouchY)>=(Indicators.getSpritePositionY(myManager, Variables.firstSprite))))&&(((worldTouchY)<=((long)(Indicators.getSpritePositionY(myManager, Variables.firstSprite))+((Indicators.getSpriteHeight(myManager, Variables.firstSprite))))))){
                                // The bounds test includes every edge: a sprite at x 100 with
                                // width 50 accepts touches from 100 to 150 inclusive. Position
                                // plus size is summed as long, so a large position cannot wrap
                                // around.
                                Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 106);
                            }else{
                                Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 25);
                            }
                        }
                    }
                }
            }
        }
        GameManager.groupsLocked[316]--;
        if(GameManager.groupsLocked[316]<0){
            GameManager.groupsLocked[316]=0;
        }

    }

    /**
     * On any release, it checks each member of group 303. When the member's property2 is 2880 and
     * the first sprite in its linked collection also has property2 2880, it resets the member's
     * property2 to 0 and sends the deselect event to every valid sprite in that collection.
     */
    public static final void screenTouchEnd303(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        IntVector group = GameManager.groupsArray[303];
        GameManager.groupsLocked[303]++;
        for(int _i=0;_i<group.Size;_i++){
            if(group.Array[_i]!=-1){
                if(((GameManager.myNewlyAddedInstance.containsKey(group.Array[_i])))!=true){
                    if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                        Variables.firstSprite=group.Array[_i];
                        if((fingerId==2880)){
                            if(((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value)==(2880))){
                                // An empty collection makes retrieveFirstSprite return -1, which
                                // gives 0 here, so the test against 2880 fails and that member is
                                // left alone.
                                if((((((SpriteCollection)Variables.property1.get(Variables.firstSprite)).retrieveFirstSprite()==-1)?0:((MutableInteger)Variables.property2.get(((SpriteCollection)Variables.property1.get(Variables.firstSprite)).retrieveFirstSprite())).Value)==(2880))){
                                    // Clearing property2 before the handlers run means the same
                                    // check in touchEnd303 fails for this sprite afterwards, and
                                    // the reverse also holds, so only one of the two acts on a
                                    // given release.
                                    ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
                                    // groupElementIndex is saved and restored because the inner
                                    // loop overwrites it while the outer group walk is still
                                    // going.
                                    int savedGroupElementIndex=Variables.groupElementIndex;
                                    SpriteCollection collection=(SpriteCollection)Variables.property1.get(Variables.firstSprite);
                                    // Compacting stays locked while the handlers run, so slot
                                    // indices up to getLength keep pointing at the same sprites;
                                    // invalid slots are skipped.
                                    collection.lockCompacting();
                                    for(int _j=0;_j<collection.getLength();_j++){
                                        if(collection.isValid(_j)){
                                            Variables.groupElementIndex=collection.getSprite(_j);
                                            CustomEventHandler._deselect__302(Variables.groupElementIndex);
                                        }
                                    }
                                    collection.unlockCompacting();
                                    Variables.groupElementIndex=savedGroupElementIndex;
                                }
                            }
                        }
                    }
                }
            }
        }
        GameManager.groupsLocked[303]--;
        if(GameManager.groupsLocked[303]<0){
            GameManager.groupsLocked[303]=0;
        }

    }

    /**
     * Per-sprite release that uses the same two-part test as screenTouchEnd303. It resets
     * property2 to 0 and sends the move-to-level event to every valid sprite in the collection.
     */
    public static final void touchEnd303(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            if((((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value)==(2880))&&((((((SpriteCollection)Variables.property1.get(Variables.firstSprite)).retrieveFirstSprite()==-1)?0:((MutableInteger)Variables.property2.get(((SpriteCollection)Variables.property1.get(Variables.firstSprite)).retrieveFirstSprite())).Value)==(2880))))){
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
                int savedGroupElementIndex = Variables.groupElementIndex;
                SpriteCollection collection=(SpriteCollection)Variables.property1.get(Variables.firstSprite);
                collection.lockCompacting();
                for(int _i=0;_i<collection.getLength();_i++){
                    if(collection.isValid(_i)){
                        Variables.groupElementIndex=collection.getSprite(_i);
                        CustomEventHandler._moveToLevel__302(Variables.groupElementIndex);
                    }
                }
                collection.unlockCompacting();
                Variables.groupElementIndex=savedGroupElementIndex;
            }
        }
    }

    /**
     * The press acts only when the collection's first sprite has property2 2880, and the sprite's
     * own property2 is not tested. The pressed event goes out first, then the sprite's own
     * property2 is set to 2880, then the select event and sound 14 follow. As a result, the
     * pressed handlers still see the old property2.
     */
    public static final void touchStart303(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            if(((((((SpriteCollection)Variables.property1.get(Variables.firstSprite)).retrieveFirstSprite()==-1)?0:((MutableInteger)Variables.property2.get(((SpriteCollection)Variables.property1.get(Variables.firstSprite)).retrieveFirstSprite())).Value)==(2880)))){
                int savedGroupElementIndex = Variables.groupElementIndex;
                SpriteCollection collection=(SpriteCollection)Variables.property1.get(Variables.firstSprite);
                collection.lockCompacting();
                for(int _i=0;_i<collection.getLength();_i++){
                    if(collection.isValid(_i)){
                        Variables.groupElementIndex=collection.getSprite(_i);
                        CustomEventHandler._levelPressed__302(Variables.groupElementIndex);
                    }
                }
                collection.unlockCompacting();
                Variables.groupElementIndex=savedGroupElementIndex;
                // Storing 2880 here is what lets the release checks in touchEnd303 and
                // screenTouchEnd303 pass later.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
                savedGroupElementIndex = Variables.groupElementIndex;
                // The collection is read from property1 again, so if the pressed handlers swapped
                // the collection, the new one is what gets the select event.
                collection=(SpriteCollection)Variables.property1.get(Variables.firstSprite);
                collection.lockCompacting();
                for(int _i=0;_i<collection.getLength();_i++){
                    if(collection.isValid(_i)){
                        Variables.groupElementIndex=collection.getSprite(_i);
                        CustomEventHandler._select__302(Variables.groupElementIndex);
                    }
                }
                collection.unlockCompacting();
                Variables.groupElementIndex=savedGroupElementIndex;
                Actions.playSoundAction(14, 303, 0, false);
            }
        }
    }

    /**
     * Release acts when property1 and property2 are both 2880, or when property4 is 2880 and
     * property2 is -2880. It then writes property6 on every group-20 member, runs their init
     * handlers, and hides every group-300 sprite.
     */
    public static final void touchEnd300(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            // Here property1 holds a MutableInteger, unlike the SpriteCollection it holds in the
            // 303 methods, so the type in each property slot depends on the sprite kind.
            if(((((((((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value)==(2880))&&((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value)==(2880))))||((((((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value)==(2880))&&((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value)==(-2880))))))){
                // property3 chooses the sign: a value of 2880 stores -2880 in each member's
                // property6, and any other value stores 2880.
                if((((((MutableInteger)Variables.property3.get(Variables.firstSprite)).Value)==(2880)))){
                    IntVector group = GameManager.groupsArray[20];
                    GameManager.groupsLocked[20]++;
                    for(int _i=0;_i<group.Size;_i++){
                        if(group.Array[_i]!=-1){
                            if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                                Variables.groupElementIndex=group.Array[_i];
                                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(-2880)));
                            }
                        }
                    }
                    GameManager.groupsLocked[20]--;
                    if(GameManager.groupsLocked[20]<0){
                        GameManager.groupsLocked[20]=0;
                    }

                }else{
                    IntVector group = GameManager.groupsArray[20];
                    GameManager.groupsLocked[20]++;
                    for(int _i=0;_i<group.Size;_i++){
                        if(group.Array[_i]!=-1){
                            if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                                Variables.groupElementIndex=group.Array[_i];
                                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
                            }
                        }
                    }
                    GameManager.groupsLocked[20]--;
                    if(GameManager.groupsLocked[20]<0){
                        GameManager.groupsLocked[20]=0;
                    }

                }
                // This pass runs only after property6 is written on all members, so each init
                // handler already sees the new value.
                IntVector group = GameManager.groupsArray[20];
                GameManager.groupsLocked[20]++;
                for(int _i=0;_i<group.Size;_i++){
                    if(group.Array[_i]!=-1){
                        if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                            Variables.groupElementIndex=group.Array[_i];
                            CustomEventHandler._initMoveLevelObjects__20(Variables.groupElementIndex);
                        }
                    }
                }
                GameManager.groupsLocked[20]--;
                if(GameManager.groupsLocked[20]<0){
                    GameManager.groupsLocked[20]=0;
                }

                // Group 300 is hidden last, after the group-20 handlers have run, and only sprites
                // that are not frozen are changed.
                group = GameManager.groupsArray[300];
                GameManager.groupsLocked[300]++;
                for(int _i=0;_i<group.Size;_i++){
                    if(group.Array[_i]!=-1){
                        if(!(myManager.getSprite(group.Array[_i])).isFrozen()){
                            Variables.groupElementIndex=group.Array[_i];
                            Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
                            Actions.setVisibility(Variables.tempBasicSprite, false);
                        }
                    }
                }
                GameManager.groupsLocked[300]--;
                if(GameManager.groupsLocked[300]<0){
                    GameManager.groupsLocked[300]=0;
                }

            }
        }
    }

    /**
     * Uses the same condition as touchEnd300 but only gives feedback, setting sequence 31 and
     * playing sound 14. No property changes here.
     */
    public static final void touchStart300(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            if(((((((((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value)==(2880))&&((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value)==(2880))))||((((((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value)==(2880))&&((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value)==(-2880))))))){
                Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 31);
                Actions.playSoundAction(14, 300, 0, false);
            }
        }
    }

    /**
     * Drag handler for a horizontal slider. It centers the sprite on the finger, clamps that
     * center between property0 (left) and property1 (right), and turns the center's place in that
     * range into a volume from 0 to 100.
     */
    public static final void dragged295(int screenTouchX, int screenTouchY, int worldTouchX, int worldTouchY, int fingerId) {
        BasicCanvas myCanvas=BasicCanvas.Canvas;
        GameManager myManager=myCanvas.Manager;
        if((fingerId==2880)){
            int offX = worldTouchX - Indicators.getSpritePositionX(myManager, Variables.firstSprite);
            int offY = worldTouchY - Indicators.getSpritePositionY(myManager, Variables.firstSprite);
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            // 2880 * width / 5760 is half the width, so the sprite's center lands on worldTouchX;
            // for example, width 40 and a touch at 500 give x 480.
            Actions.setPositionX(Variables.tempBasicSprite, (int) (worldTouchX - 2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L));
            // Clamp the slider's center between the left (property0) and right (property1) limits
            if((((((Indicators.getSpritePositionX(myManager, Variables.firstSprite))+(2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L)))<(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value)))){
                // If the center falls left of property0, x is set back so the center sits exactly
                // on property0.
                Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                Actions.setPositionX(Variables.tempBasicSprite, (int) ((((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value)-(2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L)));
            }
            if((((((Indicators.getSpritePositionX(myManager, Variables.firstSprite))+(2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L)))>(((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value)))){
                Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                // With a right limit of 300, the center of 500 from the example is past it, so x
                // becomes 300 - 20 = 280 and the center rests on the limit.
                Actions.setPositionX(Variables.tempBasicSprite, (int) ((((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value)-(2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L)));
            }
            // Map the slider position to a volume level
            if((((Indicators.getSpriteAnimationId(myManager, Variables.firstSprite))==(22)))){
                // 829440000 is 2880 * 2880 * 100, so the stored value is 2880 times the percent.
                // With left 100, right 300 and center 200, the result is 829440000 * 100 / 200 /
                // 2880 = 144000. property1 must differ from property0, or this division is by
                // zero.
                Variables.global_intCloud[20] = (int) (829440000L*(((Indicators.getSpritePositionX(myManager, Variables.firstSprite))+(2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L))-(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value))/((long)(((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value)-(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value))/2880L);
                // Dividing by 2880 gives the percent, 144000 / 2880 = 50 in the example. Because
                // the center was clamped first, the value stays between 0 and 100.
                Configuration.setSoundsVolume((int) ((Variables.global_intCloud[20])/2880));
            }else{
                // Any animation id other than 22 drives music volume instead, using
                // global_intCloud[21] and the same scaling.
                Variables.global_intCloud[21] = (int) (829440000L*(((Indicators.getSpritePositionX(myManager, Variables.firstSprite))+(2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L))-(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value))/((long)(((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value)-(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value))/2880L);
                Configuration.setMusicVolume((int) ((Variables.global_intCloud[21])/2880));
            }
        }
    }


}
