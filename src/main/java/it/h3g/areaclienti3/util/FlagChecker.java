package it.h3g.areaclienti3.util;

/**
 * Controlla se almeno una delle flag passata in input è uguale a 1
 */
public final class FlagChecker {

    /**
     * Verifica se il numero passato è uguale a 1
     */
    public static boolean isOne(int flag) {
        if (flag == 1)
            return true;
        return false;
    }

    /**
     * @param flags è l'array delle flag da controllare
     * @return true se all'interno dell'array è presente almeno un 1
     */
    public static boolean containsOne(int[] flags) {
        boolean result = false;
        if(flags==null || flags.length==0){
            return result;
        }
        for(int i=0; i<flags.length; i++){
            if(result || isOne(flags[i])){
                result = true;
            }
        }
        return result;
    }

}
