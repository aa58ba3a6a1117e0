/*
 * Plays an audio preview of the address in andyou.accion while switching the host screen's loading
 * and playing icons. onCreate shows the progress bar when no player exists, then a worker thread
 * builds and starts the shared static player and asks for the icon swap, or on any exception asks
 * for the error path. Both requests wait 500 ms on their own thread and then post to mHandler, so
 * the view changes run on the main thread. onDestroy stops and releases the player under the same
 * class lock.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

public class SVpreviewAudio extends Service{
	
	/**
	 * Static, so one player outlives and is shared by every instance of this service; null means
	 * nothing is loaded.
	 */
	public static MediaPlayer mp;
    /**
     * Built along with the service on the main thread, so runnables posted to it touch views
     * there.
     */
    final Handler mHandler = new Handler();
    /** Set by onDestroy, so that a player the thread builds afterwards is released, not kept. */
    boolean destruido = false;
	
	protected void error(){
		 Thread mThreadAvisoPreviewAudio = new Thread(){
		    	@Override
		    	   public void run(){
		            try {
		                sleep(500); 
		            } catch (InterruptedException e) { 
		            	e.printStackTrace();
		            }
		            mHandler.post(mUpdateResultsError);
		    	  }
		    	  };
		    	  mThreadAvisoPreviewAudio.start();
	}
	
	/**
	 * Runs on the main thread; stopSelf here leads to onDestroy, which releases any player.
	 */
	final Runnable mUpdateResultsError = new Runnable(){
		      public void run(){
		    	 Log.i("control", "Error de audio - comprobar conexion y si hay algun fichero en la url");
		    	 Toast.makeText(SVpreviewAudio.this, SVpreviewAudio.this.getResources().getString(R.string.TXimposiblePreviewAudio), Toast.LENGTH_SHORT).show();
		    	 andyou.valorMientrasCargaAudio = 0;
		    	 andyou.ProgressPreviewAudio.setVisibility(ProgressBar.GONE);
		    	 andyou.ImageIconoAudio.setVisibility(ProgressBar.GONE);
		         stopSelf();
		      }
		    };
		    
	protected void cambioDeIconos(){
		Thread mThreadCambioIconosPreviewAudio = new Thread(){
	    	@Override
	    	   public void run(){
	            try {
	                sleep(500); 
	            } catch (InterruptedException e) { 
	            	e.printStackTrace();
	            }
	            mHandler.post(mUpdateResultsIconos);
	    	  }
	    	  };
	    	  mThreadCambioIconosPreviewAudio.start();	    	
	}
	
	final Runnable mUpdateResultsIconos = new Runnable(){
	      public void run(){
	    	  Log.i("control", "Cambio de iconos - De progress audio a sonando");
	    	  andyou.valorMientrasCargaAudio = 0;
	    	  andyou.ProgressPreviewAudio.setVisibility(ProgressBar.GONE);
	    	  andyou.ImageIconoAudio.setVisibility(ProgressBar.VISIBLE);
	      }
	    };
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		 super.onCreate();
		 Log.i("control", "Servicio Preview Audio creado");

		 if(mp == null){
			 andyou.ProgressPreviewAudio.setVisibility(ProgressBar.VISIBLE);
			 andyou.valorMientrasCargaAudio = 1;
		 }

		 Thread mThread;
			 mThread = new Thread(new Runnable(){
				 public void run() {
				
				 Uri uri=Uri.parse(andyou.accion);
					 
					 try{ 
						 // A player that is already playing is left alone, and then no icon change
						 // is posted.
						 if(mp == null || !mp.isPlaying()) { 
								MediaPlayer nuevo=MediaPlayer.create(SVpreviewAudio.this,uri);
								// Shares the lock with onDestroy: either destruction comes first
								// and the new player is released, or the player is stored and
								// started before onDestroy stops it.
								synchronized (SVpreviewAudio.class) {
									if (destruido) { if (nuevo != null) nuevo.release(); return; }
									mp=nuevo;
									mp.start();
								}
								// The playing icon only once the player has started.
								cambioDeIconos();
						 }
					}catch(Exception e){
						error();
					}
	    	}
	     });
		 mThread.start();
	}

	@Override
	public void onDestroy() {
	 	super.onDestroy();
	 	Log.i("control", "Servicio Preview Audio Finalizado");
	 	
	 	synchronized (SVpreviewAudio.class) {
	 	destruido = true;
	 	if (mp != null) {
	 		mp.stop();
	 		mp.release();
	 		mp=null;
	 	}
	 	}
	 	stopSelf();
	}
}
