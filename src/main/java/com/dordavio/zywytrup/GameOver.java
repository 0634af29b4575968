/*
 * Ends a round by showing the score text that ZombieGame stored through Config, with two buttons:
 * one starts a new ZombieGame and the other opens the Zywytrup activity. Both call finish, so this
 * screen does not stay behind the next one.
 */
package com.dordavio.zywytrup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameOver extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameover);
        
        // When our RestartGameButton button is clicked
        Button RestartGameButton = findViewById(R.id.replay);
        TextView tscore = findViewById(R.id.tscore);
        // The stored value is a whole sentence written by ZombieGame when its countdown reaches
        // "00", or "0" if no score was ever saved.
        tscore.setText(Config.INSTANCE.getScore());

        
        RestartGameButton.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	              // Then launch another Activity
	              Intent RestartGameIntent = new Intent(GameOver.this, ZombieGame.class);
	              startActivity(RestartGameIntent);
	              // Finishing here means Back from the new round does not return to this result
	              // screen.
	              finish();
	         }
       });
        
        Button HomeButton = findViewById(R.id.home);
        HomeButton.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	              // Then launch another Activity
	              Intent HomeIntent = new Intent(GameOver.this, Zywytrup.class);
	              startActivity(HomeIntent);
	              finish();
	         }
      });
    }
    
    public void onDestroy(){
    	super.onDestroy();
    	finish();
    }
}
