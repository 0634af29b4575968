/*
 * Pairs one game button with an integer id and an awake flag; the id and button can be replaced
 * through setters, but awake is fixed at construction.
 */
package com.dordavio.zywytrup;

import android.widget.Button;

public class Zombie {
	private int id;
	private Button zombieBt;	
	private boolean awake;
	
	public Zombie(int id, Button zombie, boolean a) {
		setId(id);
		setZombieBt(zombie);
		awake = a;
	}

	public boolean isAwake() {
		return awake;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setZombieBt(Button zombieBt) {
		this.zombieBt = zombieBt;
	}

	public Button getZombieBt() {
		return zombieBt;
	}
}
