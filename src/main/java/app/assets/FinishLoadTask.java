/*
 * Posted through postRunnable so the owner's load-finished step runs on the render thread.
 */
package app.assets;

class FinishLoadTask implements Runnable{

	final LoadingActor owner;
	
	FinishLoadTask(LoadingActor paramLoadingActor){
		owner = paramLoadingActor;
	}
	
	@Override
	public void run() {
		owner.onLoadFinished();
	}

}
