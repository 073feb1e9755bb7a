/*
 * Controller contract for the mission-completed dialog, shaped like the level-up one: set the
 * message, register Next and close callbacks, and signal when no more messages remain.
 */
package norrolio.gameconsole.controllers;

import norrolio.gameconsole.core.models.messages.MissionCompletedMessage;
import norrolio.gameconsole.views.MissionCompletedDialogView;

public interface MissionCompletedDialogController extends IController<MissionCompletedDialogView> {

	void setDialogContent(MissionCompletedMessage message);

	void setNextKeyClickListener(AwardDialogController.NextButtonClickListener listener);

	void setOnCloseListener(AwardDialogController.OnCloseListenener listener);

	void notifyNoMoreMessages();

}
