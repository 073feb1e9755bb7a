/*
 * Controller contract for the level-up dialog: callers set the message to show, register Next and
 * close callbacks, and signal when no further messages remain.
 */
package norrolio.gameconsole.controllers;

import norrolio.gameconsole.core.models.messages.LevelUpMessage;
import norrolio.gameconsole.views.LevelUpDialogView;

public interface LevelUpDialogController extends IController<LevelUpDialogView> {
	
	void setDialogContent(LevelUpMessage message);

	void setNextKeyClickListener(AwardDialogController.NextButtonClickListener listener);
	
	void setOnCloseListener(AwardDialogController.OnCloseListenener listener);

	void notifyNoMoreMessages();
}
