// Stand-in for the Honor ID SDK's sign-in service (outside code): hands out the intent that starts the sign-in.
package com.hihonor.cloudservice.support.account.service;

import android.content.Intent;

public interface HonorIdSignInService {
    Intent getSignInIntent();
}
