/*
 * Stores a route as an ordered array of integer x, y points, growing it by copying into a new
 * array on each append. Queries treat the last point as the current position: the instance
 * distance method measures from it to a target and caches the result for getDistancia, and
 * eDestino compares it with a target.
 */
package br.jrc.robo;

public class jrcRota 
{
	/**
	 * Each row holds one point, x at index 0 and y at index 1; only the first two entries of each
	 * input row are copied.
	 */
	private int arrayRota[][] = null;
	/**
	 * Holds the last result of calcularDistancia(int[]); 0.0 until that is called.
	 */
	private double Distancia;
	
	
	public jrcRota(int coordenada[][]){
		arrayRota = new int[coordenada.length][2];
		for(int i=0; i<coordenada.length;i++)
		{
			arrayRota[i][0] = coordenada[i][0];
			arrayRota[i][1] = coordenada[i][1];
		}
	}
	
	public jrcRota(int coordenada[]){
		arrayRota = new int[1][2];
		arrayRota[0][0] = coordenada[0];
		arrayRota[0][1] = coordenada[1];
	}
	
	public void addCoordenada(int coordenada[]){
			
		// The array grows by one per call, so n appends copy O(n²) points in total.
		int rotas[][] = new int[arrayRota.length+1 ][2];

		
		for( int i=0; i<arrayRota.length; i++){ 
			rotas[i][0] = arrayRota[i][0];
			rotas[i][1] = arrayRota[i][1];
		}

	
			rotas[rotas.length-1][0] = coordenada[0];
			 rotas[rotas.length-1][1] = coordenada[1];
		
		
		arrayRota = rotas;
		
	}
	
	public int getTamanho(){
		
		return arrayRota.length;
	}

	public boolean eCircular()
	{
		
		// The last point is compared with each earlier point, so (0,0),(1,0),(0,0) returns true.
		if(arrayRota.length>1){
			int coorO[]= arrayRota[arrayRota.length-1];
				
				for(int i=0;i<arrayRota.length-1; i++){
					int coorD[]= arrayRota[i]; 
					if (coorD[0]==coorO[0] && coorD[1] == coorO[1]){
					 
						return true;
					}
					
				}
					
		}
		
		return false;
		
	}
	

	public double calcularDistancia(int coordDestino[])
	{
		
			int coorO[]= arrayRota[arrayRota.length-1];

			 double distancia = calcularDistancia(coorO, coordDestino);
		

		Distancia = distancia;
		return distancia;
		
	}
	
	public static double calcularDistancia(int coordO[], int coordD[])
	{
		
		// Euclidean distance, e.g. (0,0) to (3,4) gives sqrt(9+16) = 5.0.
		return Math.sqrt(Math.pow((coordO[0]-coordD[0]),2) + Math.pow((coordO[1]-coordD[1]),2));
		
	}	
	
	public double getDistancia()
	{
		return Distancia;
	}
	
	public int[][] getRota(){

		int [][] rota = new int[arrayRota.length][2];
		for ( int i=0;i <arrayRota.length;i++)
		{
			rota[i][0]=arrayRota[i][0];
			rota[i][1]=arrayRota[i][1];
		}
		return rota;
	}
	
	public int[] getUltimaCoordenada()
	{
		int coordenada[] = new int[2];
			coordenada[0]=arrayRota[arrayRota.length-1][0];
			coordenada[1]=arrayRota[arrayRota.length-1][1];
		
		return coordenada;
	}

	public boolean eDestino(int[] coordDestino) 
	{  
		
		// An empty route or a null destination throws here, and the catch turns that into false.
		try 
		{	
			
			int[] coordenadaAtual = arrayRota[arrayRota.length-1];
			if( (coordenadaAtual[0] == coordDestino[0]) && (coordenadaAtual[1] == coordDestino[1]) )
			{
				return true;
			}		
			else
			{
				
				return false;
				
			}
		}
		catch (Exception e) 
		{
			return false;
		}
		
		
	}
	
	public int[] getCoordenada(int i) 
	{
		int coordenada[] = new int[2];
		coordenada[0] = arrayRota[i][0];
		coordenada[1] = arrayRota[i][1];
		
		
		return coordenada;
	}

	public void addRota(int coordenadas[][]){

		int novaRota[][] = new int[arrayRota.length+coordenadas.length][2];  

		int j=0;
		
		
		for( int i=0; i<arrayRota.length; i++)
		{
			novaRota[i][0] = arrayRota[i][0];
			novaRota[i][1] = arrayRota[i][1];
		}
		// Writing continues just after the copied points, so the new points are appended in their
		// given order.
		int i = arrayRota.length;
		

		
		while(j<coordenadas.length)
		{
			
			

			novaRota[i][0] = coordenadas[j][0];
			 novaRota[i][1] = coordenadas[j][1];
			 i++;
				j++;

			
		}
		
			
		arrayRota = novaRota;
		
	}
	
}
