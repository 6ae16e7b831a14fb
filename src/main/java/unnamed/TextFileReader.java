package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class TextFileReader {
        private InputStream in;
        private StringBuffer sb;
        private Vector lines;

        /**
         * A missing resource makes getResourceAsStream return null, so the first read throws
         * NullPointerException. Each byte becomes one char, so multi-byte text is not decoded.
         */
        public final String[] readLines(String path) throws IOException {

                // Line count is the number of line breaks plus one, which always matches
                // lines.size().
                int tamanho  = 1;

                in = getClass().getResourceAsStream(path);
                
                // Cria novo StringBuffer para armazenar temporariamente uma linha do
                // arquivo enquanto um retorno de linha não é lido.
                sb = new StringBuffer();
                lines = new Vector();

                char ch = 0;

                int b = 0;

                // Lines end at '\r', or at a '\n' that does not follow one. So "a\r\nb" and "a\nb"
                // both give {"a","b"}.
                while(true) {
                        b = in.read();

                        if(b == -1)
                                break;

                        char anterior = ch;
                        ch = (char)b;

                        if(ch == '\r' || (ch == '\n' && anterior != '\r')) {        // Quebra de linha?
                                // Adiciona o texto capturado até agora como um elemento no
                                // vetor
                                lines.addElement(sb.toString());

                                // Limpa o conteúdo do StringBuffer para que possa ser
                                // reutilizado na próxima linha
                                sb.delete(0, sb.length());

                                tamanho++;
                        }
                        else if(ch == '\n') {
                                // Ignoramos esse cara, que segue um '\r'.
                        }
                        else {
                                // Escreve o caracter lido anteriormente no buffer
                                sb.append(ch);
                        }
                }

                // Text after the last line break becomes the final line. A file ending in "\r\n" gets a
                // trailing empty string, and an empty file gives {""}.
                lines.addElement(sb.toString());

                in.close();

                String[] texto = new String[tamanho];

                for(int i = 0; i < lines.size(); i++) {
                        texto[i] = lines.elementAt(i).toString();
                }

                return texto;
        }

}
