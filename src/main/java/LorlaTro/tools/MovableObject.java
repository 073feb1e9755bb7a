package LorlaTro.tools;

import LorlaTro.AbstractCanvas;
import LorlaTro.events.GameManager;

/**
 * Classe de base des objets graphiques mobiles (=qui peuvent bouger ?).
 */
public abstract  class MovableObject { 

    
    /**
     * Corrections des glichs de position (comme la position logique en pixels, il 
     * s'agit d'un dcalage en pixels pas d'un dcalage logique...).
     * 
     * Par défaut ces corrections sont mises à zéro.
     * Elles ne sont calculees que par un appel a snapToPhysicalGrid.
     */
    protected int myGlitchCorrectionX = 0;
    protected int myGlitchCorrectionY = 0;
    
    /**
     * Fractions d'avancement conservees, pour pallier la perte de précision (problèmes sur de longues suites d'accélération)
     */
    private int myAdvancementXFraction = 0;
    private int myAdvancementYFraction = 0;
    
    /**
     * Indique si l'objet est ou non figé ( {@link #setFrozen(boolean)} )
     */
    private boolean myIsFrozen = false;
    
    /**
     * Indique si l'objet est statique (=dont la position est en relatif a la camera (=ne bouge pas avec elle), comme 
     * un sprite du HUD) ou s'il est mobile (=dont la position est en absolu dans le world : il se déplace a l'écran
     * avec la camera)
     */
    private boolean myIsStatic;
    
    
    /**
     * Les coordonnes logiques de la classe (= coordonnes en absolu dans le monde)
     */
    private int myLogicalPositionX;                    
    private int myLogicalPositionY;  
    private int myLogicalPositionZ;                  
       
    /**
     * La vitesse en deplacement uniforme (par sec) de l'objet
     */
    private int myLogicalVelocityX;
    private int myLogicalVelocityY;
        
    /**
     * Pour chacun des deux axes : temps residuel (en ms) pas encore converti en deplacement.
     */
    private long myLastMovedTimeX;
    private long myLastMovedTimeY;
    
    
    /**
     * La height logique de l'objet
     */
    private int myLogicalHeight;
    
    /**
     * La width logique de l'objet
     */
    private int myLogicalWidth;
     
    
    /**
     * Pour le deplacement accelere :
     * L'acceleration
     * Le temps (en ms) accumule depuis la derniere mise a jour de la vitesse.
     */
    private int myAccelerationX;
    private int myAccelerationY;
    private long myLastAccelerationUpdatedTimeX;
    private long myLastAccelerationUpdatedTimeY;
    
    // === DEPLACEMENT DANS UN CHEMIN ============================
    private int[] myCurrentPath = null;               // le contenu du chemin sur lequel se deplace l'objet (= suite de positions successives)
    private int   myCurrentPathIndex = -1;            // l'emplacement actuel de l'objet dans l'array de chemin
    private int   myPositionInPath = -1;              // la position dans le chemin
    private int   myVelocityInPath = 0;               // velocity dans la direction du deplacement en cours
    private int   myVelocityXInPath = 0;              // la velocity en X ( ne pas confondre avec le membre general myLogicalVelocityX)
    private int   myVelocityYInPath = 0;              // la velocity en Y ( ne pas confondre avec le membre general myLogicalVelocityY)
    private int   myAccelerationInPath= 0;            // acceleration dans la direction du deplacement en cours
    private int   myAccelerationXInPath= 0;           // l'acceleration en X du path courant
    private int   myAccelerationYInPath= 0;           // l'acceleration en Y du path courant 
    
    private int   myPathMovementMode = 0;             // le mode de deplacement : 0 (arret en fin de chemin), 1 (boucle par le dernier segment),
                                                      // 2 (reprise au premier point), 3 (aller-retour, sens aller), 4 (aller-retour, sens retour)
    private int   myTimeToNextPositionInPath = -1;    // Temps necessaire pour arriver jusqu'au prochain point du chemin
    private int   myOverallTimeToNextPositionInPathFraction = 0;
    private int   myTimeElapsedMovingToPositionInPath = 0;
    

    /**
     * valeur d'angle de la vue
     */
    public int Angle;
    
    /**
     * vitesse de rotation de la vue par seconde
     */
    public int AngularVelocity;
    
    /**
     * acceleration de rotation de la vue par seconde
     */
    public int AngularAcceleration;
    
    /**
     * coefficient d'agrandissement de l'image en horizontal
     */
    public int XScale;
    
    /**
     * coefficient d'agrandissement de l'image en vertical
     */
    public int YScale;
    
    /**
     * vitesse d'agrandissement de l'image en horizontal par seconde
     */
    public int XScaleSpeed;
    
    /**
     * vitesse d'agrandissement de l'image en vertical par seconde
     */
    public int YScaleSpeed;
    
    /**
     * acceleration d'agrandissement de l'image en horizontal par seconde
     */
    public int XScaleAcceleration;
    
    /**
     * acceleration d'agrandissement de l'image en vertical par seconde
     */
    public int YScaleAcceleration;
    
    /**
     * Constructeur minimal.
     * 
     * @param isStatic indique si l'objet a crer est statique ou non
     */
    public MovableObject(boolean isStatic) {
        // All state is set through toNew, so a reused object starts exactly like a new one.
        toNew(isStatic);
    }
    
    /**
     * Reinitialise l'objet pour le reutiliser.
     * 
     * @param isStatic indique si l'objet a crer est statique ou non
     */
    public void toNew(boolean isStatic) {
        myIsFrozen = false;
        myLogicalPositionX = 0;
        myLogicalPositionY = 0;
        myLogicalPositionZ = 0;
        
        myLogicalVelocityX = 0;
        myLogicalVelocityY = 0;
        myLastMovedTimeX = 0L;
        myLastMovedTimeY = 0L;
        
        myLogicalHeight = 0;
        myLogicalWidth = 0;
        
        // The static flag must be set before any position is used. The logical getters and setters
        // depend on it.
        setStatic(isStatic);
        
        myGlitchCorrectionX = 0;
        myGlitchCorrectionY = 0;
        
        
        myLastAccelerationUpdatedTimeX = 0L;
        myLastAccelerationUpdatedTimeY = 0L;
        
        myAdvancementXFraction = 0;
        myAdvancementYFraction = 0;
        
        myAccelerationX = 0;
        myAccelerationY = 0;
        
        myCurrentPath = null;
        myCurrentPathIndex = -1;            
        myPositionInPath = -1;              
        myVelocityInPath = 0;               
        myVelocityXInPath = 0;              
        myVelocityYInPath = 0;              
        myAccelerationInPath= 0;            
        myAccelerationXInPath= 0;           
        myAccelerationYInPath= 0; 
        myPathMovementMode = 0;             
        myTimeToNextPositionInPath = -1;    
        myOverallTimeToNextPositionInPathFraction = 0;
        myTimeElapsedMovingToPositionInPath = 0;
        
        Angle = 0;
        AngularVelocity = 0;
        AngularAcceleration = 0;
        
        // 288000 is the reset value of both scale coefficients.
        XScale = 288000;
        YScale = 288000;
        
        XScaleSpeed = 0;
        YScaleSpeed = 0;
        XScaleAcceleration = 0;
        YScaleAcceleration = 0;
    }
    
    /**
     * @return la vitesse horizontale du point
     */
    public final int getVelocityX() {
        return myLogicalVelocityX;
    }
    
    /**
     * @return la vitesse verticale du point
     */
    public final int getVelocityY() {
        return myLogicalVelocityY;
    }
    
    /**
     * Fixe la vitesse horizontale du point (les valeurs initiales sont 0). Arrete le deplacement dans un chemin.
     * 
     * @param velocity vitesse horizontale par seconde
     */
    public final void setVelocityX(int velocity) {
        // Setting a velocity by hand leaves path mode. Otherwise the next frame would restore the
        // saved path velocities and overwrite the new one.
        myCurrentPath = null;
        myCurrentPathIndex = -1;
        myPositionInPath = -1;
        myLogicalVelocityX = velocity;
    }

    /**
     * Fixe la vitesse verticale du point (les valeurs initiales sont 0). Arrete le deplacement dans un chemin.
     * 
     * @param velocity vitesse verticale par seconde
     */
    public final void setVelocityY(int velocity) {
        myCurrentPath = null;
        myCurrentPathIndex = -1;
        myPositionInPath = -1;
        myLogicalVelocityY = velocity;
    }
    
    /**
     * Fixe la vitesse horizontale et verticale du point (les valeurs initiales sont 0). Arrete le deplacement dans un chemin.
     * 
     * @param velocityX vitesse horizontale par seconde
     * @param velocityY vitesse verticale par seconde
     */
    public final void setVelocity(int velocityX,int velocityY) {
        myCurrentPath = null;
        myCurrentPathIndex = -1;
        myPositionInPath = -1;
        myLogicalVelocityX = velocityX;
        myLogicalVelocityY = velocityY;
    }
    
    /**
     * Utilise le temps elapsed pour incrmenter la position, la rotation et l'agrandissement (selon les valeurs membres). 
     * @param timeElapsed nombre de millisecondes a prendre en compte lors de cette mise a jour de donnes logiques
     */
    public final void update(long timeElapsed) {
        // A frozen object keeps all its values. Time elapsed while frozen is not stored, so it is
        // never caught up later.
        if (!myIsFrozen) {
            updatePosition(timeElapsed);
            updateRotation(timeElapsed);
            updateScale(timeElapsed);
        }
    }
    
    /**
     * Indique si la mise a jour des donnes logiques est fige ou non ( {@link #setFrozen(boolean)} ).
     * 
     * @return {@code true} si la mise a jour des donnes logiques est fige, {@code false} sinon
     */
    public boolean isFrozen(){
        return myIsFrozen;
    }

    /**
     * Fige ou dfige la mise a jour des donnes logiques (position, rotation, agrandissement) selon le boolen fourni.
     *  
     * @param frozen {@code true} si l'on souhaite figer la mise a jour des donnes logiques , {@code false} sinon
     */
    public void setFrozen(boolean frozen){
        myIsFrozen = frozen;
    }
    
    
                       
    // ==========================================================================================================================================
    /**
     * Calcule le temps ncessaire pour parcourir une distance sur un axe en prenant en compte la prsence ou l'absence d'acclration.
     * En cas d'acclration, retient la plus petite solution positive de l'quation du second degr.
     * 
     * @param x la distance a parcourir
     * @param v la velocity (par seconde)
     * @param a l'acceleration (par seconde)
     * @return le temps en millisecondes multiplie par 2880, ou -1 si la position n'est jamais atteinte
     */
    private static final long timeToGetToPosition(long x, long v, long a) {
        long value1;
        
        // A zero distance is reached immediately. This case also avoids dividing by a zero speed.
        if (x == 0L) {
            value1 = 0L; 
        } else if (a == 0) {
            if (v == 0) {
                value1 = -1L;
            } else {
                // The result is in ms*2880 because speed is per second. For example, x=100 and
                // v=50 give 100*2880000/50 = 5760000, which is 2000 ms.
                value1 = (x * 2880L * 1000L) / v;    
            }     
        } else {
            // calculs prliminaires
            long tempCalc = v * v + 2L * a * x;
            
            if (tempCalc > 0L)  {
                
                // ====== DEUX SOLUTIONS POSSIBLES ========================
                tempCalc = SuperMath.lsqrt(tempCalc);
                value1 = ((-v + tempCalc) * 2880L * 1000L) / a;  // solution 1
                long value2 = ((-v - tempCalc) * 2880L * 1000L) / a; // solution 2
                
                // The smallest positive root is kept, which is the first time the position is
                // reached. If both roots are negative the result is -1.
                if ((value2 < value1 && value2 > 0) || value1 < 0) value1 = value2; // on garde le temps positif le plus proche
                if (value1 < 0) value1 = -1L;
            } else if (tempCalc==0L) {
                
                // ------ FREINAGE ---------------
                value1 = (-v * 2880L * 1000L) / a;
                if (value1 < 0) value1 = -1L;
            } else {
                value1 = -1L; // aberration...
            }
        }
        
        return value1;
    }
    
    /**
     * Met a jour la position de :
     * POSITION = POSITION + VELOCITY * (dure depuis le dernier appel) 
     * SANS TENIR COMPTE DU PATH !
     * 
     * @param timeElapsed le temps en ms a prendre en considration 
     */
    private final void internalUpdatePosition(long timeElapsed) {
        
        long advancementX = 0L;
        long advancementY = 0L;
        
        // ==== MISE A JOUR DE LA POSITION SUR Y ================================================================
        if (getAccelerationY() != 0) {
            
            // ---- le temps passe s'ajoute au temps passe globalement en acclration ----------------
            myLastAccelerationUpdatedTimeY += timeElapsed;
            
            // ---- mise a jour de la velocity ---------------------------------------------------------------------------------------------
            
            // calcul prliminaire
            long preCalc = myLastAccelerationUpdatedTimeY * myAccelerationY;
            
            // update local velocity
            int tempVelocity = getVelocityY() + (int) (preCalc / 1000);
            
            // ---- Mise a jour de la position ----------------------------------------------------------------------------------------------
            
            // calcul en long : accel * t * t depasse la limite d'un int
            
            preCalc =     // = velocity * t + 0.5 * acceleration * t * t
                    (      
                        ( getVelocityY() *     myLastAccelerationUpdatedTimeY * 1000L + getAccelerationY() * myLastAccelerationUpdatedTimeY * myLastAccelerationUpdatedTimeY / 2L)
                    );
            
            // pour corriger les glichs de trajectoire dus au 
            // manque de prcision des divisions de la formule d'accel,
            // on conserve la fraction d'avancement : 
            myAdvancementYFraction = (int) (myAdvancementYFraction + preCalc % 1000000L);
            
            advancementY = preCalc / 1000000L;
            
            // Once the kept remainder is past half a unit, one unit is moved and the remainder
            // drops by a whole unit. The remainder therefore stays within about ±500000.
            if (SuperMath.abs(myAdvancementYFraction) > 500000) {
                
                int i = myAdvancementYFraction > 0 ? 1 : -1;
                    
                advancementY += i;
                myAdvancementYFraction -= 1000000 * i;
                
            }
            
            // mise a jour locale
            myLogicalVelocityY = tempVelocity;
            // The accumulated time is reset because the velocity has just been updated to include
            // it.
            myLastAccelerationUpdatedTimeY = 0L;
        } else {
            if (getVelocityY() != 0) {
                
                // === mise a jour de la position ----------------------------------------------------
                myLastMovedTimeY += timeElapsed;
                
                // The speed is per second and the time in ms. For example, v=3 over 500 ms gives
                // 1500, which moves 1 unit.
                long preCalc = (long)getVelocityY() * myLastMovedTimeY;
                
                advancementY = preCalc / 1000;
                
                // temps residuel non encore converti en deplacement
                myLastMovedTimeY = (long) (preCalc % 1000 ) / getVelocityY();
            } else {
                // With no speed, the leftover time is dropped so that it is not applied to a later
                // speed.
                myLastMovedTimeY = 0;
            }
        }
        
        // ==== MISE A JOUR DE LA POSITION SUR X ==================================================================
        if (getAccelerationX() != 0) {
            // ---- le temps passe s'ajoute au temps passe globalement en acclration ----------------
            myLastAccelerationUpdatedTimeX += timeElapsed;
            
            // ---- Mise a jour de la velocity ---------------------------------------------------------------------------------------------
            
            // calcul prliminaire
            long preCalc = myLastAccelerationUpdatedTimeX * myAccelerationX;
            
            // update local velocity
            int tempVelocity = getVelocityX() + (int) (preCalc / 1000);
            
            // ---- Mise a jour de la position ----------------------------------------------------------------------------------------------
            
            // calcul en long : accel * t * t depasse la limite d'un int
            
            preCalc =  // = velocity * t + 0.5 * acceleration * t * t
                (
                    (
                        getVelocityX() * myLastAccelerationUpdatedTimeX * 1000L + getAccelerationX() * myLastAccelerationUpdatedTimeX * myLastAccelerationUpdatedTimeX / 2L
                    )
                );
            
            // pour corriger les glichs de trajectoire dus au 
            // manque de prcision des divisions de la formule d'accel,
            // on conserve la fraction d'avancement : 
            myAdvancementXFraction = (int) (myAdvancementXFraction + preCalc % 1000000L);
            
            advancementX = preCalc / 1000000L;
            
            if (SuperMath.abs(myAdvancementXFraction) > 500000) {
                
                int i = myAdvancementXFraction > 0 ? 1 : -1;
                    
                advancementX += (long) i;
                myAdvancementXFraction -= 1000000 * i;
            }
            
            // mise a jour locale
            myLogicalVelocityX = tempVelocity;
            myLastAccelerationUpdatedTimeX = 0;
        } else {
            if (getVelocityX() != 0) {
                
                // === mise a jour de la position ----------------------------------------------------
                myLastMovedTimeX += timeElapsed;
                
                long preCalc = (long)getVelocityX() * myLastMovedTimeX;
                
                advancementX = preCalc / 1000;
                
                // temps residuel non encore converti en deplacement
                myLastMovedTimeX = (long) (preCalc % 1000 ) / getVelocityX();
            } else {
                myLastMovedTimeX = 0;
            }
        }
        
        // movePrecise is only called for a non-zero move. The subclass receives relative moves in
        // logical units.
        if (advancementX != 0 || advancementY != 0) {
            // dans le cas d'un dplacement non-nul, on bougera
            movePrecise((int)advancementX, (int)advancementY);
        }
            
    } 
    
    /**
     * Dfinit le chemin sur lequel se dplacera l'objet.
     * 
     * @param path le chemin, par groupes de 5 valeurs : x, y, direction x, direction y (sur 1000000),
     *             et la position a atteindre (-1 si aucune)
     * @param velocity la valeur initiale de velocity dans le path
     * @param acceleration l'acceleration dans le path
     * @param movementMode le mode de dplacement dans le chemin
     * @param relative true si les coordonnes du chemin sont relatives a la position de l'objet (lorsque startMovingInPath est appel)
     */
    public final void startMovingInPath(int[] path, int velocity, int acceleration, int movementMode, boolean relative) 
    {
        // The path is copied so that the relative offset applied below and later changes to the
        // caller's array never affect each other.
        myCurrentPath = new int[path.length];
        for (int i = 0; i < path.length; i++) {
            myCurrentPath[i] = path[i];
        }
        
        // on commence par le segment allant du premier au deuxieme point
        myCurrentPathIndex = 5;
        myPositionInPath = 0;
        myVelocityInPath = velocity;
        myAccelerationInPath = acceleration;
        myPathMovementMode = movementMode;
        myTimeElapsedMovingToPositionInPath = 0;
        myOverallTimeToNextPositionInPathFraction = 0;
        
        // A path with fewer than two values cannot describe a segment, so path movement stops
        // immediately and the current position is kept.
        if (myCurrentPath.length > 1) {    

            if (relative) {
                
                // Every point is shifted by the offset between the object and the first point, so
                // the path starts exactly where the object is now. For example, if the object is
                // at (100, 50) and the path starts at (0, 0), every x gets +100 and every y gets
                // +50.
                int xPositionDifference = getLogicalX() - myCurrentPath[0];
                int yPositionDifference = getLogicalY() - myCurrentPath[1];
                // Only the x and y of each group are shifted. The direction values and position
                // markers stay as they are.
                for (int i = 0; i < myCurrentPath.length; i += 5) {
                    myCurrentPath[i] += xPositionDifference;
                    myCurrentPath[i + 1] += yPositionDifference;
                }
            }
            
            initMovingInPathToPosition(myCurrentPathIndex);
        } else {
            stopMovingInPath();
        }
    } 
    
    /**
     * Arrte le deplacement dans un chemin actuellement activ, en remettant a zro la velocity et l'acclration.
     * Si aucun deplacement dans un chemin n'est activ au moment de l'appel, ne fait rien. La position reste inchange.
     * 
     * @see #startMovingInPath(int[], int, int, int, boolean)
     */
    public final void stopMovingInPath() {
        if (myCurrentPath != null) {
            myLogicalVelocityX = 0;
            myLogicalVelocityY = 0;
            myAccelerationX = 0;
            myAccelerationY = 0;
            
            myCurrentPath = null;
            myCurrentPathIndex = -1;
            myPositionInPath = -1;
            
            myOverallTimeToNextPositionInPathFraction = 0;
        }
    }
    
     
    /**
     * Place l'objet au point de depart du segment et paramtre le dplacement vers la position visee.
     * Gere la fin du chemin selon le mode de deplacement.
     * 
     * @param currentMovingPathIndex
     *            l'emplacement actuel de l'objet dans le path
     * 
     * @see #startMovingInPath(int[], int, int, int, boolean)
     */
    private final void initMovingInPathToPosition(int currentMovingPathIndex) {
        
        // In mode 4 (return trip) the object travels from the group after the index back toward
        // the index. The segment start is therefore at +5/+6 instead of -5/-4.
        if (myPathMovementMode == 4) {
            setPositionPrecise(myCurrentPath[currentMovingPathIndex + 5],myCurrentPath[currentMovingPathIndex +6]);
        } else {
            setPositionPrecise(myCurrentPath[currentMovingPathIndex -5],myCurrentPath[currentMovingPathIndex -4]);
        }
        
        // An index at or past the end of the array means the last point has been reached. What
        // happens next depends on the movement mode.
        if (currentMovingPathIndex >= myCurrentPath.length) {
            // fin de chemin
            
            if (myPathMovementMode == 1) {      // boucle : on passe du dernier point au premier
                // Index 0 makes the first point the target. handlePathUpdate then takes the last
                // point as the start of that segment.
                currentMovingPathIndex = 0;
                // Offset length-5+4 is the position marker of the last point. It becomes the
                // current position while the looping segment from the last point to the first is
                // travelled.
                myPositionInPath = myCurrentPath[myCurrentPath.length - 5 + 4];
                myCurrentPathIndex = currentMovingPathIndex;
                    
                } else if (myPathMovementMode == 2) {    // on recommence au premier point
                
                    currentMovingPathIndex = 5;
                    myCurrentPathIndex = currentMovingPathIndex;
                    myPositionInPath = 0;
                    setPositionPrecise(myCurrentPath[0],myCurrentPath[1]);
            } else if (myPathMovementMode == 3) { // aller-retour : on repart vers le debut
                myPathMovementMode = 4;
                    
                // length-10 is the second-to-last point. In mode 4 that becomes the target, so the
                // object heads back from the last point.
                currentMovingPathIndex =myCurrentPath.length - 10;
                myCurrentPathIndex = currentMovingPathIndex;
                myPositionInPath = myCurrentPath[myCurrentPath.length - 5 + 4];
            } else {
                // Modes other than 1, 2 and 3 stop at the end of the path. Path velocity and
                // acceleration are reset there.
                stopMovingInPath();
                return;
            }
        } else if (currentMovingPathIndex == -5 && myPathMovementMode == 4) {
            // aller-retour : retour au debut, on repart vers la fin
            myPathMovementMode = 3;
            currentMovingPathIndex = 5;
            myCurrentPathIndex = currentMovingPathIndex;
            myPositionInPath = 0;
            
        }
        
        // This must run before the copies below. It sets the axis velocities and accelerations
        // that those copies save as the segment's starting state.
        updatePathVelocityAndAcceleration(currentMovingPathIndex);
        
        // These saved values let handlePathUpdate restore the segment-start state on every frame.
        // internalUpdatePosition changes the live velocity while it integrates acceleration.
        myVelocityXInPath = getVelocityX();
        myVelocityYInPath = getVelocityY();
        myAccelerationXInPath = myAccelerationX;
        myAccelerationYInPath = myAccelerationY;
    } 
    
    /**
     * Calcule la vitesse et l'acclration sur chaque axe pour le segment en cours, ainsi que le temps pour atteindre le prochain point.
     * 
     * @param pCurrentPathPositionIndex l'emplacement actuel dans le path
     * 
     * @see #startMovingInPath(int[], int, int, int, boolean)
     */
    private final void updatePathVelocityAndAcceleration(int pCurrentPathPositionIndex) {
        
        if (myPathMovementMode == 4) {
            
            // In mode 4 the direction of the next group is used and negated, so the segment is
            // travelled backwards. Directions are stored scaled by 1000000. For example, a
            // direction of 707107 with a speed of 1000 gives an axis speed of 707.
            myLogicalVelocityX = (int) (((long)myCurrentPath[pCurrentPathPositionIndex + 7] * myVelocityInPath / 1000000L)) * -1;
            myLogicalVelocityY = (int) (((long)myCurrentPath[pCurrentPathPositionIndex + 8] * myVelocityInPath / 1000000L)) * -1;
            myAccelerationX = (int) (((long)myCurrentPath[pCurrentPathPositionIndex + 7]* myAccelerationInPath / 1000000L)) * -1;
            myAccelerationY = (int) (((long)myCurrentPath[pCurrentPathPositionIndex + 8]* myAccelerationInPath / 1000000L)) * -1;
        } else {
            myLogicalVelocityX = (int) (((long)myCurrentPath[pCurrentPathPositionIndex + 2] * myVelocityInPath / 1000000L));
            myLogicalVelocityY = (int) (((long)myCurrentPath[pCurrentPathPositionIndex + 3] * myVelocityInPath / 1000000L));
            myAccelerationX = (int) (((long)myCurrentPath[pCurrentPathPositionIndex + 2] * myAccelerationInPath / 1000000L));
            myAccelerationY = (int) (((long)myCurrentPath[pCurrentPathPositionIndex + 3]* myAccelerationInPath / 1000000L));
        }
        
        // calcul du temps ncessaire pour arriver a la position: on considre le maximum entre les deux axes.
        long timeToNextPositionInPathOnX = timeToGetToPosition(myCurrentPath[pCurrentPathPositionIndex] - myLogicalPositionX, getVelocityX(), getAccelerationX());
        long timeToNextPositionInPathOnY = timeToGetToPosition(myCurrentPath[pCurrentPathPositionIndex + 1] - myLogicalPositionY, getVelocityY(), getAccelerationY());
        long timeToNextPositionInPath = Math.max(timeToNextPositionInPathOnX, timeToNextPositionInPathOnY);
        
        // on cumule la partie fractionnaire du temps
        myOverallTimeToNextPositionInPathFraction += Defines.preciseFraction(timeToNextPositionInPath);
        
        // temps en millisecondes
        myTimeToNextPositionInPath = (int) ((timeToNextPositionInPath) / 2880L);
        
        
        // Once the accumulated remainder goes past half a millisecond (1440 of 2880), one ms is
        // added and the remainder drops by a whole millisecond. This is rounding to the nearest
        // value.
        if (myOverallTimeToNextPositionInPathFraction > 1440) {
            myOverallTimeToNextPositionInPathFraction -= 2880;
            myTimeToNextPositionInPath++;
        }
        
        // A negative time means the target is unreachable on both axes, for example zero speed and
        // zero acceleration, so path movement stops.
        if (timeToNextPositionInPath < 0L) {
            stopMovingInPath();
        }
        
    }
    
    /**
     * Met a jour les coordonnes logiques et les vitesses et accelerations si le mouvement se fait dans un chemin,
     * sinon met simplement a jour la position.
     * 
     * @param elapsedTimeSinceLastUpdate Temps en ms depuis la derniere mise a jour. 
     *  
     * @see #startMovingInPath(int[], int, int, int, boolean)
     */
    private final void handlePathUpdate(long elapsedTimeSinceLastUpdate) {
        
        if (myCurrentPath != null) {
        
            // prise en compte du temps cumule durant le deplacement vers le prochain point
            myTimeElapsedMovingToPositionInPath += elapsedTimeSinceLastUpdate;
            
            int currentPathPosition;
            
            // on repart du point de depart du segment en cours
            if (myPathMovementMode == 4) {
                myLogicalPositionX = myCurrentPath[myCurrentPathIndex+5];
                myLogicalPositionY = myCurrentPath[myCurrentPathIndex + 6];
            } else {
                // Index 0 only occurs in mode 1 while looping back. The segment start is then the
                // last point of the path.
                if (myCurrentPathIndex==0) {
                    myLogicalPositionX = myCurrentPath[myCurrentPath.length - 5];
                    myLogicalPositionY = myCurrentPath[myCurrentPath.length -4];
                } else {
                    myLogicalPositionX = myCurrentPath[myCurrentPathIndex - 5];
                    myLogicalPositionY = myCurrentPath[myCurrentPathIndex- 4];
                }
            }
            
            // ---- on restaure les vitesses et accelerations du debut du segment
            myLogicalVelocityX = myVelocityXInPath;
            myLogicalVelocityY = myVelocityYInPath;
            myAccelerationX = myAccelerationXInPath;
            myAccelerationY = myAccelerationYInPath;
            
            // Si le temps cumule ne depasse pas le temps du segment
            if (myTimeElapsedMovingToPositionInPath < myTimeToNextPositionInPath) {
                internalUpdatePosition(myTimeElapsedMovingToPositionInPath);
                
            // Si nous avons dpass (ou atteint) le temps de transition du segment en cours
            } else if (myTimeElapsedMovingToPositionInPath >= myTimeToNextPositionInPath) {
                
                // The speed along the path gains acceleration times segment duration. For example,
                // 500 ms at an acceleration of 200 gives +100. This becomes the starting speed of
                // the next segment.
                myVelocityInPath += (int) ((long) myTimeToNextPositionInPath * myAccelerationInPath / 1000);
                
                // temps residuel pour le segment suivant
                myTimeElapsedMovingToPositionInPath -= myTimeToNextPositionInPath;
                
                // position associee au point atteint (-1 si aucune)
                currentPathPosition = myCurrentPath[myCurrentPathIndex + 4 ];
                
                // A marker of -1 means the point carries no position, and the previous position in
                // the path is kept.
                if (currentPathPosition != -1 ) {
                    myPositionInPath = currentPathPosition;
                }
                
                if (myPathMovementMode == 4) {
                    myCurrentPathIndex -= 5;
                } else myCurrentPathIndex += 5;
                
                initMovingInPathToPosition(myCurrentPathIndex);
                // Calling with 0 applies only the leftover time already held in
                // myTimeElapsedMovingToPositionInPath to the new segment. This can cascade through
                // several short segments in one frame.
                updatePosition(0L);
            }
        } else {
            internalUpdatePosition(elapsedTimeSinceLastUpdate);
        }
    } 
    
   
    /**
     * Snap static positions on the physical grid to prevent aliasing.
     */
    public void snapToPhysicalGrid() {
        
        long preci = getLogicalX();
        
        // The logical world width 2304000 maps onto InternalWidth pixels, with 2880 sub-steps per
        // pixel. For example, with 640 pixels one pixel is 3600 units, so x=1800 lands at 1440,
        // which is half a pixel.
        int localLogicalWitdh = AbstractCanvas.InternalWidth;
        int globalLogicalWidth = 2304000;
        
        myGlitchCorrectionX = (int) ((localLogicalWitdh * preci * 2880L / globalLogicalWidth) % 2880L);
        
        
        // Past half a pixel the object is pushed forward to the next pixel. Otherwise it is pulled
        // back to the previous one. In the example, 1440 is pulled back.
        if (myGlitchCorrectionX > 1440) {
            myGlitchCorrectionX = 2880 - myGlitchCorrectionX;
        } else {
            myGlitchCorrectionX = -myGlitchCorrectionX;
        }
        
        // The pixel offset is converted back to logical units. In the example, -1440*3600/2880
        // gives -1800, which brings x onto pixel 0.
        myGlitchCorrectionX = (int) (((long) myGlitchCorrectionX * globalLogicalWidth / localLogicalWitdh) / 2880);
        
        
        preci = getLogicalY();
        
        localLogicalWitdh = AbstractCanvas.InternalHeight;
        // The vertical axis uses the same scheme with a logical height of 1382400.
        globalLogicalWidth = 1382400;
        
        myGlitchCorrectionY = (int) (( (localLogicalWitdh * preci * 2880L) / globalLogicalWidth) % 2880L);
        
        
        if (myGlitchCorrectionY > 1440) {
            myGlitchCorrectionY = 2880 - myGlitchCorrectionY;
        } else {
            myGlitchCorrectionY = -myGlitchCorrectionY;
        }
        myGlitchCorrectionY = (int) (( ( myGlitchCorrectionY * globalLogicalWidth / localLogicalWitdh) / 2880));
        
    }
    
    
    /**
     * Dplace la position en tenant compte des valeurs membres, et du chemin s'il y en a un.
     * @param timeElapsed la duree en ms depuis la derniere mise a jour de position
     */

    public final void updatePosition(long timeElapsed) {
        handlePathUpdate(timeElapsed);
    }
    
    /**
     * Met a jour l'angle de la vue en fonction de la vitesse de rotation
     * @param timeElapsed le temps en millisecondes depuis la prcdente mise a jour de donnes logiques
     */
    public final void updateRotation(long timeElapsed) {
        // Angular speed is per second and time is in ms, hence the /1000. The sum is wrapped by
        // moduluAngle so that the angle stays in its range.
        AngularVelocity += AngularAcceleration * timeElapsed / 1000;
        Angle = SuperMath.moduluAngle((int) (Angle + AngularVelocity * timeElapsed / 1000));
    }
    
    /**
     * Met a jour les coefficients d'agrandissement en fonction de leurs vitesses d'agrandissement
     * @param timeElapsed le temps en millisecondes depuis la prcdente mise a jour de donnes logiques
     */
    public final void updateScale(long timeElapsed) {
        // Speed is updated before scale, so the acceleration of this frame already affects this
        // frame's growth.
        XScaleSpeed += XScaleAcceleration * timeElapsed / 1000;
        YScaleSpeed += YScaleAcceleration * timeElapsed / 1000;
        
        XScale += XScaleSpeed * timeElapsed / 1000;
        YScale += YScaleSpeed * timeElapsed / 1000;
    }
    
    /**
     * Indique si l'objet est statique (position relative a l'cran) ou non (position dans le monde).
     * 
     * @param isStatic
     *            the movement is relative or not to the absolute position of the object in the world ('true' : not move)
     */
    protected final void setStatic(boolean isStatic){
        myIsStatic = isStatic;
    }
    
    /**
     * Retourne l'abscisse du point dans le monde, en tenant compte du dcalage de l'cran pour un objet statique.
     * 
     * @return t value of x in the world only
     */
    public final int getLogicalX() {
        
        // A static object stores its position relative to the screen. The screen offset is added
        // here to give world coordinates.
        if (!myIsStatic)
        return myLogicalPositionX;

        else
        return GameManager.getUpdatedScreenPositionX() + myLogicalPositionX;
    }
    
    /**
     * Retourne l'ordonne du point dans le monde, en tenant compte du dcalage de l'cran pour un objet statique.
     * 
     * @return t value of y in the world only
     */
    public final int getLogicalY() {
        
        if (!myIsStatic)
        return myLogicalPositionY;
        
        else
        return GameManager.getUpdatedScreenPositionY() + myLogicalPositionY;
    }
    
    /**
     * Retourne l'altitude du point
     * 
     * @return l'altitude du point
     */
    public final int getLogicalZ() {
        return myLogicalPositionZ;
    }
    
    
    
    /**
     * Fixe la valeur d'abscisse du point dans le monde ; pour un objet static, la position est stocke relativement a l'cran.
     *  
     * @param x the value wanted for the abscisse
     */
    protected final void setLogicalX(int x){
        // This mirrors getLogicalX. A static object keeps only its offset from the screen, so it
        // follows the camera.
        if (!myIsStatic)
            myLogicalPositionX = x;
            
        else
            myLogicalPositionX = x - GameManager.getUpdatedScreenPositionX();
    }
    
    /**
     * Fixe la valeur d'ordonne du point dans le monde ; pour un objet static, la position est stocke relativement a l'cran.
     *  
     * @param y the value wanted for the ordonnee
     */
    protected final void setLogicalY(int y){
        if (!myIsStatic)
            myLogicalPositionY = y;
        
        else
            myLogicalPositionY = y - GameManager.getUpdatedScreenPositionY();
    }
    
    /**
     * Fixe la valeur d'altitude du point
     *  
     * @param z the value wanted for the altitude
     */
    protected void setLogicalZ(int z){
        myLogicalPositionZ = z;

    }
    
    
    

    /**
     * Retourne l'abscisse du point a l'cran, selon la nature static ou non-static de l'objet.
     * 
     * @return t value of x on screen / considering world scrolling possibility
     */
    public final int getLogicalXOnScreen() {
        // A mobile object is converted into screen space by removing the world scroll. A static
        // object is already stored in screen space.
        if (!myIsStatic) 
            return myLogicalPositionX - GameManager.WorldPositionX;
        
        else
            return myLogicalPositionX;
    }
    
    /**
     * Retourne l'ordonne du point a l'cran, selon la nature static ou non-static de l'objet.
     * 
     * @return t value of y on screen / considering world scrolling possibility
     */
    public final int getLogicalYOnScreen() {
        if (!myIsStatic) 
            return myLogicalPositionY - GameManager.WorldPositionY;
        
        else
            return myLogicalPositionY;
    }
    
    /**
     * @return la largeur logique de l'objet.
     */
    public final int getLogicalWidth() {
        return myLogicalWidth;
    }
    
    /**
     * @return la hauteur logique de l'objet
     */
    public final int getLogicalHeight() {
        return myLogicalHeight;
    }

    
    /**
     * Instancie directement la largeur et la hauteur logiques du point.
     * 
     * @param width la largeur logique
     * @param height la hauteur logique
     */
    protected final void initWidthHeight(int width, int height) {
        myLogicalHeight = height;
        myLogicalWidth = width;
    }
    
    /**
     * Fixe l'acclration du point sur l'axe X.
     * 
     * @param acceleration la valeur d'acceleration souhaite
     */
    public final void setAccelerationX(int acceleration) {
        // Unlike the velocity setters, this does not leave path mode. The next path update
        // restores the segment's saved acceleration.
        myAccelerationX = acceleration;
    }
    
    
    /**
     * Fixe l'acclration du point sur l'axe Y.
     *
     * @param acceleration la valeur d'acceleration souhaite
     */ 
    public final void setAccelerationY(int acceleration) {
        myAccelerationY = acceleration;
    }
    
    /**
     * Fixe l'acclration du point sur l'axe X ET sur l'axe Y.
     *
     * @param accelerationX la valeur d'acceleration selon l'axe X souhaite
     * @param accelerationY la valeur d'acceleration selon l'axe Y souhaite
     */ 
    public final void setAcceleration(int accelerationX, int accelerationY) {
        myAccelerationX = accelerationX;
        myAccelerationY = accelerationY;
    }
    
    /**
     * Retourne l'acclration du point sur l'axe X.
     * 
     * @return la valeur de l'acceleration sur l'axe X 
     */
    public final int getAccelerationX() {
        return myAccelerationX;
    }
    
    /**
     * Retourne l'acclration du point sur l'axe Y.
     * 
     * @return la valeur de l'acceleration sur l'axe Y
     */
    public final int getAccelerationY() {
        return myAccelerationY;
    }
    
    /**
     * Methodes a implementer (en prenant en compte les conditions particulieres de la classe).
     * 
     * @param x x value
     * @param y y value
     */
    public abstract void movePrecise(int x, int y);
    /**
     * The subclass must set the absolute position. Path code uses this method to place the object
     * at the start of each segment.
     */
    public abstract void setPositionPrecise(int x, int y);
}//endClass
