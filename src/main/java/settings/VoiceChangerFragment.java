package settings;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Voice changer screen; its content lies outside this program part.
 */
public class VoiceChangerFragment extends BaseFragment {
}
