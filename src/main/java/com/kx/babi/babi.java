/*
 * Bare Cocos2d-x activity that loads the native game library when the class loads and supplies a
 * GL view with 5-6-5 colour, 16-bit depth and 8-bit stencil.
 */
package com.kx.babi;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class babi extends Cocos2dxActivity{
	static {
        System.loadLibrary("cocos2dcpp");
    }
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

}
