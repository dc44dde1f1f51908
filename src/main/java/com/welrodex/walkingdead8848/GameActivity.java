/*
 * Adds to the BaseActivity setup by initializing GameInterface, which Native's billing, exit and
 * more-games calls then use.
 */
package com.welrodex.walkingdead8848;

import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;

public class GameActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		GameInterface.initializeApp(this);

	}

}
