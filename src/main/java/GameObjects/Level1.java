/*
 * Holds the starting layout of the first level as 20 rows of 8 tile values; fillTiles copies only
 * the last seven rows onto the board.
 */
package GameObjects;

public class Level1
{
    /**
     * Each value picks a tile image, shown as frame value - 1; editing any of the last seven rows
     * changes the opening board, and each of those rows needs 8 values.
     */
    static int[][]tiles = {   {1, 2, 2, 2, 1, 9, 2, 3},
                                    {1, 6, 6, 7, 1, 9, 2, 3},
                                    {1, 6, 6, 7, 9, 9, 2, 3},
                                    {3, 2, 6, 7, 9, 7, 2, 3},
                                    {3, 2, 9, 7, 1, 7, 9, 9},
                                    {3, 2, 9, 7, 1, 7, 7, 7},
                                    {3, 2, 9, 9, 1, 7, 3, 2},
                                    {1, 1, 1, 9, 9, 1, 3, 2},
                                    {3, 3, 3, 3, 9, 1, 3, 2},
                                    {9, 9, 9, 9, 9, 1, 3, 2},
                                    {1, 1, 1, 7, 7, 1, 3, 2},
                                    {3, 3, 3, 2, 2, 2, 2, 7},
                                    {4, 4, 4, 2, 8, 8, 8, 8},
                                    {3, 3, 3, 2, 3, 3, 3, 3},
                                    {1, 1, 1, 2, 8, 8, 8, 8},
                                    {4, 4, 4, 4, 5, 5, 5, 5},
                                    {4, 1, 1, 1, 1, 3, 4, 5},
                                    {2, 2, 2, 2, 2, 3, 4, 1},
                                    {1, 1, 1, 1, 3, 3, 4, 1},
                                    {5, 5, 5, 5, 5, 3, 4, 1}};
}
