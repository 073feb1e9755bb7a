/*
 * A one-time setup step that creates the award mailslot for the award message category and then
 * records in SharedPreferences that it is done.
 */
package norrolio.gameconsole.bootstrap;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

import norrolio.common.components.mailslot.MailslotService;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.Inject;
import norrolio.gameconsole.core.models.messages.MessageCategories;

public class MailslotCreationBootstrapper extends AbstractBootstrapper {

	private final MailslotService mMailslotService;

	public static String AWARD_MAILSLOT = "awardMailslot";
	
	@Inject
	protected MailslotCreationBootstrapper(MailslotService mailslotService) {
		// This fixed UUID is the preferences key for the done flag, so changing it makes the step
		// run again.
		super(UUID.fromString("e74be57f-eabf-407d-adf7-fa0fee592004"));
		mMailslotService = mailslotService;
	}
	
	@Override
	public boolean bootstrap(SharedPreferences sharedPreferences,
			Countdown remainingTime) throws IOException {
		
		mMailslotService.createMailslot(AWARD_MAILSLOT, 
				MessageCategories.AWARD_CATEGORY);
		
		// The step is marked done only after createMailslot returns. An IOException skips marking,
		// so isBootstrapped stays false.
		markBootstrapped(sharedPreferences);
		return true;
	}
}
