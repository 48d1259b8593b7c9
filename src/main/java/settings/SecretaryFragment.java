package settings;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Secretary screen; its content lies outside this program part.
 */
public class SecretaryFragment extends BaseFragment {
}
