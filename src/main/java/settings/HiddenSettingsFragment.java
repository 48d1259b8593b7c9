package settings;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Hidden chats screen; its content lies outside this program part.
 */
public class HiddenSettingsFragment extends BaseFragment {
}
