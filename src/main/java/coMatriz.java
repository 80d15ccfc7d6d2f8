/*
 * Builds a gray-level co-occurrence table for a short pixel array in one of four directions (0,
 * 45, 90 and 135 degrees) and appends texture measures computed from it to a text file. getMedidas
 * first calls normaliza, which shifts the data and sets the shared static max. It then allocates
 * the shared static tabela from max and fills it with counts. The measure methods read both
 * fields, so they only make sense after a table has been built.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class coMatriz {

	private static int tabela[][];
	private static int max;
	private static BufferedWriter bw;

	public static void getMedidas(short data[], int width, int height,
			File nome) {
		// Runs the directions 0 to 3 in order. Direction 0 truncates the output file and the
		// others append, so one call leaves all four reports in the same file.
		for (int dir = 0; dir < 4; dir++)
			getMedidas(data, width, height, dir, nome);
	}

	public static void getMedidas(short data[], int width, int height,
			int direcao, File nome) {
		normaliza(data, width, height);
		// normaliza leaves max as the largest shifted value, so adding one sizes the table for
		// indices 0 to max. For example, values 3 to 10 become 0 to 7, giving an 8 by 8 table.
		max++;
		tabela = null;
		System.gc();
		tabela = new int[max][max];

		int k = 0;
		int l = 0;
		int passo = width;
		int i = 0;
		int j = 0;
		int x = 0, y = 0;
		int odw = 0, odh = 0;
		switch (direcao) {
		case 0:
			/* 0 */
			width--;
			odw = 1;
			break;
		case 1:
			/* 45 */
			width--;
			height--;
			odh = 1;
			odw = 1;
			break;
		case 2:
			/* 90 */
			height--;
			odh = 1;
			break;
		case 3:
			/* 135 */

			i = 1;
			width--;
			odw = 1;
			odh = -1;
			break;
		default:
			break;
		}
		// Width and height were reduced above so the neighbour at (k+odh, l+odw) stays inside the
		// image; rows are indexed with the original width as stride.
		for (k = i; k < height; k++) {
			for (l = j; l < width; l++) {
				x = data[k * passo + l];
				y = data[(k + odh) * passo + (l + odw)];
				switch (direcao) {
				case 3:
					// For 135 degrees the pair is counted with the neighbour as the row index,
					// which transposes it relative to the other directions.
					tabela[y][x]++;
					break;
				default:
					tabela[x][y]++;
				}
			}
		}

		try {
			// The file is opened for appending for every direction except 0, so it is truncated
			// only when direction 0 runs.
			bw = new BufferedWriter(new FileWriter(nome, direcao != 0));

			if (direcao == 0)
				bw.write("**** Matriz de co-ocorr\ufffdncia *****");
			// 45 times the direction index gives the angle in degrees, so direction 3 gives 135.
			bw.write(new StringBuffer("\n\nDire\ufffd\ufffdo\t").append(45 * direcao)
					.toString());
			bw.write(new StringBuffer("\n2\ufffd Momento Angular\t").append(
					getASM()).toString());
			bw.write(new StringBuffer("\nContraste\t\t\t").append(getCON())
					.toString());
			bw.write(new StringBuffer("\nEntropia\t\t\t").append(getENT())
					.toString());
			bw.write(new StringBuffer("\nHomogeneidade\t\t").append(getIDM())
					.toString());
			bw.write(new StringBuffer("\nVari\ufffdncia\t\t\t").append(getVAR())
					.toString());
			bw.close();
		} catch (IOException ie) {
			System.err.println(ie);
		}
	}

	public static int normaliza(short data[], int width, int height) {
		// Shifts the data in place so its minimum becomes 0. After the first call, later calls
		// find a minimum of 0 and only recompute max.
		max = 0;
		short min = data[0];

		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				if (max < data[j + height * i])
					max = data[j + height * i];
				if (min > data[j + height * i])
					min = data[j + height * i];
			}
		}

		if (min != 0) {
			for (int i = 0; i < width; i++)
				for (int j = 0; j < height; j++)
					data[j + height * i] -= min;
			max -= min;
		}
		return max;
	}

	private static float getCON() {
		float con = 0;
		int i, j;
		for (i = 0; i < max; i++)
			for (j = 0; j < max; j++)
				con += tabela[i][j] * (i - j) * (i - j);
		return con;
	}

	private static float getIDM() {
		float idm = 0;
		int i, j;
		for (i = 0; i < max; i++)
			for (j = 0; j < max; j++)
				idm += (float) tabela[i][j] / ((i - j) * (i - j) + 1);
		return idm;
	}

	private static float getASM() {
		float asm = 0;
		int i, j;
		for (i = 0; i < max; i++)
			for (j = 0; j < max; j++)
				asm += (float) tabela[i][j] * tabela[i][j];
		return asm;
	}

	private static float getENT() {
		float ent = 0;
		int i, j;
		for (i = 0; i < max; i++)
			for (j = 0; j < max; j++)
				if (tabela[i][j] > 0)
					ent += tabela[i][j]
							* Math.log(tabela[i][j]);
		return -ent;
	}

	private static float getVAR() {
		float var = 0, media = 0, total = 0;
		int i, j;
		for (i = 0; i < max; i++)
			for (j = 0; j < max; j++) {
				// media becomes the count-weighted mean row index, which is the centre used in the
				// second pass.
				media += (float) i * tabela[i][j];
				total += tabela[i][j];
			}
		media /= total;
		for (i = 0; i < max; i++)
			for (j = 0; j < max; j++)
				var += tabela[i][j] * Math.pow(i - media, 2);
		return var;
	}
}
