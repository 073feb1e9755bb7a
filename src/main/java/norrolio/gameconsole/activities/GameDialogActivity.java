/*
 * Hosts the game dialog. onCreate takes a controller and a view from the injector, inflates the
 * layout and gives its root to the view. It then hands the intent extras to the controller,
 * attaches the view, initializes the dialog and finally registers this activity as the
 * controller's ActivityControlProvider. Pause, resume and destroy events are forwarded to the
 * controller after the base class handles them. A configuration change inflates the layout again
 * and tells the controller.
 */
package norrolio.gameconsole.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import norrolio.common.utils.MoDi;
import norrolio.gameconsole.controllers.GameDialogController;
import norrolio.gameconsole.views.GameDialogView;

import dalrodex.norrolio.gameconsole.com.R;

public class GameDialogActivity extends BaseActivity {
    
    private ViewGroup mRootLayout;
    private GameDialogController mController;
    private GameDialogView mView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        MoDi injector = MoDi.getInjector(this);
        
        // The view must exist before initLayout, which hands it the layout root.
        instansiateControllers(injector);
        instansiateViews(injector);
        
        initLayout();

        Bundle creationArgs = buildCreationArgs();
        configureControllers(creationArgs);
    }

    private Bundle buildCreationArgs() {
        // Build creation arguments from intent
        Intent creationIntent = getIntent();
        Bundle creationArgs = new Bundle();
        // Copying into a fresh bundle gives the controller an empty, non-null bundle when the
        // intent has no extras.
        if (creationIntent.getExtras() != null)
            creationArgs.putAll(creationIntent.getExtras());
        return creationArgs;
    }

    private void instansiateViews(MoDi injector) {
        mView = injector.getInstance(GameDialogView.class);
    }

    private void instansiateControllers(MoDi injector) {
        mController = injector.getInstance(GameDialogController.class);
    }

    private void configureControllers(Bundle creationArgs) {
        // The controller gets its arguments before the view is attached, and the activity control
        // provider is set only after initializeGameDialog.
        mController.onCreate(creationArgs);
        mController.setView(mView);
        mController.initializeGameDialog();
        mController.setActivityControlProvider(this);
    }

    private void initLayout() {
        setContentView(R.layout.game_dialog);
        
        mRootLayout = (ViewGroup) findViewById(android.R.id.content);
        // Child 0 of the content frame is the root of the inflated game_dialog layout.
        mView.setRootLayout(mRootLayout.getChildAt(0));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Inflating again replaces the view tree, so the view gets the new root before the
        // controller reacts to the new orientation.
        initLayout();
        mController.onOrientationChanged();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        mController.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        mController.onResume();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        mController.onDestroy();
    }
}
